/*
 * Groups the per-network ad secret objects into one value that is compared and hashed field by
 * field.
 */
package unnamed

class AdsSecrets (
    val admob: AdmobSecrets,
    val appLovin: AppLovinSecrets,
    val tradPlus: TradPlusSecrets,
    val yandex: YandexSecrets,
    val levelPlay: LevelPlaySecrets,
) {
    /**
     * Two instances are equal only when all five network secrets are equal, compared in
     * declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdsSecrets) return false

        if (admob != other.admob) return false
        if (appLovin != other.appLovin) return false
        if (tradPlus != other.tradPlus) return false
        if (yandex != other.yandex) return false
        if (levelPlay != other.levelPlay) return false

        return true
    }

    /**
     * Folds the five hashes with the multiply-by-31 scheme, so equal instances hash alike; for
     * example, hashes 1, 0, 0, 0, 0 give 923521.
     */
    override fun hashCode(): Int {
        var result = admob.hashCode()
        result = 31 * result + appLovin.hashCode()
        result = 31 * result + tradPlus.hashCode()
        result = 31 * result + yandex.hashCode()
        result = 31 * result + levelPlay.hashCode()
        return result
    }

    /**
     * The printed label differs from the class name.
     */
    override fun toString(): String {
        return "BaLiuAdsSecrets(admob=$admob, appLovin=$appLovin, tradPlus=$tradPlus, yandex=$yandex, levelPlay=$levelPlay)"
    }
}
