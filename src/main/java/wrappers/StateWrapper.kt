package wrappers

/** Holds the view model that a pointer loader publishes to; `kind` tells its lambda apart. */
class StateWrapper(val kind: Int, val viewModel: Any)
