// kotlin.jvm.internal.Lambda
package s3

open class l_2(@JvmField val arity: Int)
