// androidx.lifecycle.LifecycleOwner
package androidx.lifecycle

class u(@JvmField val a: LifecycleOwner)
