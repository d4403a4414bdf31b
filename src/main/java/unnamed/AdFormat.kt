package unnamed

/**
 * The ad formats of the mediation waterfall. [typeName] names the format in analytics events
 * (`ad_<typeName>_*`), [label] in log lines; fullscreen formats keep the 10 s gap between shows.
 */
enum class AdFormat(val typeName: String, val label: String, val shouldCheckAdGuardLimit: Boolean) {
    APPOPEN("ias", "app open", true),
    INTER("iaa", "interstitial", true),
    NATIVE("native", "native", false),
    REWARDED("rewarded", "rewarded", true)
}

/** What a waterfall guard is asked to allow. */
enum class AdAction { LOAD, SHOW }

/** Where a screen shows a native ad. */
enum class AdPlacement {
    APPS_MANAGER_LIST,
    APPS_MANAGER_RESULT,
    DANGEROUS_APPS_LIST,
    DANGEROUS_APPS_RESULT,
    DUPLICATE_CONTACTS_RESULT,
    DUPLICATE_PHOTOS_RESULT,
    DUPLICATE_VIDEOS_RESULT,
    FUNCTION_PREPARATION,
    JUNK_RESULT,
    MEMORY_ANALYSIS_LIST,
    PERSONALIZED_TIPS
}
