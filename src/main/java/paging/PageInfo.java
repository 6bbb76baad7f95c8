package paging;

import java.io.Serializable;

/** Paging part of a page reply: pages are numbered from 1. */
public class PageInfo implements Serializable {
    /**
     * The class has no setters, so these values come only from the parsed reply.
     */
    private int currentPage;
    private int totalPage;
    private int totalCount;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
