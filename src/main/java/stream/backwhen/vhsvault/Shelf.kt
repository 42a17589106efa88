/*
 * Value-equal data holder pairing an id and title with shelf items.
 */
package stream.backwhen.vhsvault

data class Shelf(val id: String, val title: String, val items: List<ShelfItem>)
