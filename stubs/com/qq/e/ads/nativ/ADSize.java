// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): requested size of a template ad (layout-params values allowed).
package com.qq.e.ads.nativ;

public final class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
