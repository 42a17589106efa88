package stream.backwhen.vhsvault

/**
 * Holds one club member's details as getMember returns them.
 */
data class ClubMember(
    val id: String,
    val memberNumber: Int,
    val name: String,
    val tier: String,
    val badge: String,
    val maxDevices: Int
)
