package stream.backwhen.vhsvault

internal class ItemsIndexedContentTypeLambda(
    private val items: List<Any>,
) : s3.l_2(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read only enforces the bounds check; the result is always null.
        items[index]
        return null
    }
}
