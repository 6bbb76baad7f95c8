// Stand-in for RxHttp (not served): its nullness marker annotation.
package rxhttp.wrapper.annotations

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class NonNull
