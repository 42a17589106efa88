// androidx.lifecycle.Lifecycle.Event
package androidx.lifecycle

class n_2(@JvmField val a: Lifecycle.Event)
