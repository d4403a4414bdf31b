package unnamed

/**
 * Emits the offset of every header entry (entries are 6 ints wide) whose first value is not -1.
 */
internal suspend fun ResultEmitter.headersStarts(headersData: HeadersData) {
    // k keeps running across arrays while i restarts, e.g. arrays of sizes 12 and 6 visit 0, 6,
    // 12.
    var k = 0
    for (compLen in headersData.arrays) {
        var i = 0
        while (i < compLen.size) {
            val valI = headersData.valueAt(k)

            if (valI != -1) {
                emit(k)
            }

            i += 6
            k += 6
        }
    }
}
