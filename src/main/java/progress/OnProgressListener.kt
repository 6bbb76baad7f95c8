package progress

/** Load-progress listener that ImageOptions carries; nothing calls into it yet. */
interface OnProgressListener
