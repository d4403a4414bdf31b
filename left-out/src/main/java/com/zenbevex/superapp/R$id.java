/*
 * Defines the integer view identifiers the app's Android code uses, of the kind read as R.id and
 * passed to lookups such as findViewById or compared with View.getId. Every member is a public
 * static final int with a literal initializer. That makes it a compile-time constant, and Java
 * copies the number into each class that reads it instead of loading it from here at run time. A
 * changed value therefore reaches only callers compiled again together with it. No methods, state
 * or call order are involved; the only contract is that a name read in code matches the name a
 * view was tagged with.
 */
package com.zenbevex.superapp;

/**
 * Declares no instance fields or methods, so it only groups the constants below. Names mix
 * camelCase and snake_case, and several pairs differ only in that style while holding different
 * numbers. Copy a name exactly; a normalised spelling can compile against a different constant and
 * then find no view.
 */
public final class R$id {
    /**
     * actionBtn, actionBtnContainer and actionDialog hold three adjacent values, but
     * actionsContainer jumps to 2131361869, 24 further on. Values here are sparse, so stepping
     * through a numeric range would meet many numbers that belong to no field in this class.
     */
    public static final int actionBtn = 2131361843;
    public static final int actionBtnContainer = 2131361844;
    public static final int actionDialog = 2131361845;
    public static final int actionsContainer = 2131361869;
    /**
     * The ad_ ids name the parts of an ad view: advertiser, app icon, body, call to action,
     * headline, media, options, price, stars and store. They lie between 2131361872 and
     * 2131361885, with gaps at 876 to 878 and at 882. They are separate from the plain body,
     * media, icon, price and rating ids further down, so ad_body (2131361874) and body
     * (2131362070) never match each other.
     */
    public static final int ad_advertiser = 2131361872;
    public static final int ad_app_icon = 2131361873;
    public static final int ad_body = 2131361874;
    /**
     * ad_call_to_action (2131361875), callToAction (2131362110) and tp_native_cta_btn (2131363696)
     * are three unrelated numbers despite the similar meaning of their names. Binding code has to
     * use the one its layout declares.
     */
    public static final int ad_call_to_action = 2131361875;
    public static final int ad_headline = 2131361879;
    public static final int ad_media = 2131361880;
    public static final int ad_options = 2131361881;
    public static final int ad_price = 2131361883;
    public static final int ad_stars = 2131361884;
    public static final int ad_store = 2131361885;
    /**
     * addToProtected (2131361888) is declared before adPreparingLockDialog (2131361871) even
     * though its value is larger. Declaration order is therefore not numeric order, and a search
     * over the values that assumes ascending order in declaration sequence would miss entries.
     */
    public static final int addToProtected = 2131361888;
    public static final int adPreparingLockDialog = 2131361871;
    public static final int age = 2131361896;
    public static final int alreadyCleanedText = 2131361901;
    public static final int androidDataFolderBtn = 2131361903;
    /**
     * Several permission sections share one suffix pattern: Part, DetailsArrow, DetailsBtn,
     * DetailsText, Granted and NonGranted. Here the six values run 2131361904 to 2131361909 in
     * that order. The same six suffixes recur for doNotDisturb, notification, storageAccess and
     * usageStatistics. contacts has only Part, Granted and NonGranted, and setup has only the
     * three Details ids.
     */
    public static final int androidDataFolderPermissionPart = 2131361904;
    public static final int androidDataFolderPermissionPartDetailsArrow = 2131361905;
    public static final int androidDataFolderPermissionPartDetailsBtn = 2131361906;
    public static final int androidDataFolderPermissionPartDetailsText = 2131361907;
    public static final int androidDataFolderPermissionPartGranted = 2131361908;
    public static final int androidDataFolderPermissionPartNonGranted = 2131361909;
    public static final int animation = 2131361914;
    /**
     * appDetailsDialog and its Icon, Size and Title ids run 2131361917 to 2131361920, then
     * appDetailsPackage is 921. dangerousAppsAppDetailsDialog (2131362222) and
     * systemAppDetailsDialog (2131363523) are separate dialog ids and do not share these child ids
     * by number.
     */
    public static final int appDetailsDialog = 2131361917;
    public static final int appDetailsDialogIcon = 2131361918;
    public static final int appDetailsDialogSize = 2131361919;
    public static final int appDetailsDialogTitle = 2131361920;
    public static final int appDetailsPackage = 2131361921;
    public static final int appInfoText = 2131361922;
    public static final int appOpenAdContainer = 2131361923;
    public static final int applyBtn = 2131361946;
    public static final int arrow = 2131361948;
    public static final int attributeName = 2131361951;
    public static final int autoDeleteAfterTxt = 2131361956;
    public static final int autoSelectHint = 2131361959;
    public static final int autoSelectHintText = 2131361960;
    public static final int available = 2131361962;
    public static final int backBtn = 2131361965;
    /**
     * backgroundAnimation (2131361966) and background_animation (2131361967) differ by one. A view
     * tagged with one is never found through the other. The same holds for
     * duplicatesBackgroundAnimation, loadingAnimation and animation, which are each their own
     * number.
     */
    public static final int backgroundAnimation = 2131361966;
    public static final int background_animation = 2131361967;
    public static final int badge = 2131361968;
    public static final int big = 2131361991;
    public static final int bigFileTypeDescription = 2131361992;
    public static final int bigFileTypeElements = 2131361993;
    public static final int bigFileTypeIcon = 2131361994;
    public static final int bigFileTypeName = 2131361995;
    public static final int bigFileTypes = 2131361996;
    public static final int billingBottomDescriptionText = 2131362066;
    public static final int billingBottomDescriptionYearSpecText = 2131362067;
    public static final int body = 2131362070;
    public static final int bottomBlock = 2131362072;
    public static final int bottomContainer = 2131362073;
    public static final int bottomNavigation = 2131362074;
    public static final int btnClose = 2131362084;
    public static final int btnCont = 2131362085;
    public static final int btnContText = 2131362086;
    public static final int btnPremiumHead = 2131362087;
    public static final int btnSettingsHead = 2131362088;
    public static final int button = 2131362096;
    /**
     * button0 through button9 take the ten consecutive values 2131362097 to 2131362106 in digit
     * order. For example button0 plus 7 gives 2131362104, which equals button7. Reading the named
     * field keeps a digit-to-view mapping correct even if the numbers are laid out differently.
     */
    public static final int button0 = 2131362097;
    public static final int button1 = 2131362098;
    public static final int button2 = 2131362099;
    public static final int button3 = 2131362100;
    public static final int button4 = 2131362101;
    public static final int button5 = 2131362102;
    public static final int button6 = 2131362103;
    public static final int button7 = 2131362104;
    public static final int button8 = 2131362105;
    public static final int button9 = 2131362106;
    public static final int callToAction = 2131362110;
    public static final int canBeFreedText = 2131362111;
    public static final int category = 2131362115;
    public static final int categoryArrow = 2131362116;
    public static final int categoryDescription = 2131362117;
    public static final int categoryDetailsDialogDismissBtn = 2131362118;
    public static final int categoryIcon = 2131362119;
    public static final int categoryName = 2131362120;
    /**
     * The centerInfo family covers the container plus Description, Icon, Img, Message, NativeAd
     * and Title, values 2131362123 to 2131362129. Icon and Img are two distinct ids, so code that
     * fills one leaves a view tagged with the other untouched.
     */
    public static final int centerInfo = 2131362123;
    public static final int centerInfoDescription = 2131362124;
    public static final int centerInfoIcon = 2131362125;
    public static final int centerInfoImg = 2131362126;
    public static final int centerInfoMessage = 2131362127;
    public static final int centerInfoNativeAd = 2131362128;
    public static final int centerInfoTitle = 2131362129;
    public static final int check = 2131362136;
    public static final int checkNowBtn = 2131362137;
    /**
     * cleanStatusProgressBar and cleanStatusProgressText (2131362143, 2131362144) form a pair
     * parallel to funcStatusProgressBar and funcStatusProgressText further down. The two pairs
     * never share numbers, so updating one progress display does not reach the other.
     */
    public static final int cleanStatusProgressBar = 2131362143;
    public static final int cleanStatusProgressText = 2131362144;
    public static final int clear = 2131362145;
    public static final int close = 2131362154;
    public static final int closeBtn = 2131362155;
    public static final int congratAnim = 2131362165;
    public static final int contBtn = 2131362168;
    public static final int contactAttribute = 2131362169;
    public static final int contactCleanStatusContainer = 2131362170;
    public static final int contactImage = 2131362171;
    public static final int contactName = 2131362172;
    public static final int contactsAfterMergingCount = 2131362173;
    /**
     * The contacts permission section has only Part, Granted and NonGranted, values 2131362174 to
     * 2131362176. Code written against the six-id pattern of the other permission sections would
     * find no DetailsArrow, DetailsBtn or DetailsText constant here.
     */
    public static final int contactsPermissionPart = 2131362174;
    public static final int contactsPermissionPartGranted = 2131362175;
    public static final int contactsPermissionPartNonGranted = 2131362176;
    public static final int contactsTypeElements = 2131362177;
    public static final int contactsTypeIcon = 2131362178;
    public static final int contactsTypeName = 2131362179;
    public static final int contactsTypes = 2131362180;
    /**
     * container, containerPremium, containerView and content are generic names. If more than one
     * view in a tree carries the same id, View.findViewById returns whichever match it reaches
     * first, so the view the search starts from decides which one is returned.
     */
    public static final int container = 2131362181;
    public static final int containerPremium = 2131362182;
    public static final int containerView = 2131362183;
    public static final int content = 2131362186;
    public static final int continueBtn = 2131362191;
    public static final int countdownTitle = 2131362197;
    public static final int cross = 2131362204;
    public static final int ctaAnim = 2131362205;
    public static final int ctaBg = 2131362206;
    public static final int ctaCompleteStatus = 2131362207;
    public static final int ctaHolder = 2131362208;
    public static final int ctaText = 2131362209;
    public static final int dangerAppDeleteDialog = 2131362220;
    public static final int dangerAppLock = 2131362221;
    public static final int dangerousAppsAppDetailsDialog = 2131362222;
    /**
     * The debug ids pair a Status with a Switch for ads, black flow, premium and push limits.
     * Cleaning progress has only debugCleaningProgressStatus plus debugResetCleaningProgressBtn
     * and no switch. debugPushButtonsContainer and debugSettingsContainer hold the grouped
     * controls.
     */
    public static final int debugAdsStatus = 2131362225;
    public static final int debugAdsSwitch = 2131362226;
    public static final int debugBlackFlowStatus = 2131362227;
    public static final int debugBlackFlowSwitch = 2131362228;
    public static final int debugCleaningProgressStatus = 2131362229;
    public static final int debugPremiumStatus = 2131362230;
    public static final int debugPremiumSwitch = 2131362231;
    public static final int debugPushButtonsContainer = 2131362232;
    public static final int debugPushLimitsStatus = 2131362233;
    public static final int debugPushLimitsSwitch = 2131362234;
    public static final int debugResetCleaningProgressBtn = 2131362235;
    public static final int debugSettingsContainer = 2131362236;
    public static final int delete = 2131362242;
    public static final int deleteAppBtn = 2131362243;
    public static final int deleteBtn = 2131362244;
    /**
     * deletePermanentlyBtn (2131362245) is a different id from trashDeletePermanentlyBtn
     * (2131363748). So are deleteBtn, deleteAppBtn, deleteSelected, removeForeverBtn and
     * moveToTrashBtn. A click handler keyed on one of them does not fire for a view tagged with
     * another.
     */
    public static final int deletePermanentlyBtn = 2131362245;
    public static final int deleteRequestDialog = 2131362246;
    public static final int deleteSelected = 2131362247;
    public static final int description = 2131362250;
    public static final int deselectAll = 2131362251;
    public static final int device_text = 2131362258;
    public static final int dialogItemsCount = 2131362259;
    public static final int dialogs = 2131362265;
    public static final int disablePCLFlagInfo = 2131362270;
    public static final int disableWidgetDialog = 2131362273;
    /**
     * discountYearlyPrice (2131362277), standardYearlyPrice (2131363485) and yearlyPrice
     * (2131363846) are three separate yearly price ids. Code that sets one price text leaves views
     * tagged with the others unchanged.
     */
    public static final int discountYearlyPrice = 2131362277;
    public static final int doNotDisturbBtn = 2131362279;
    /**
     * The doNotDisturb permission ids follow the six-suffix pattern at 2131362280 to 2131362285.
     * The matching action button is doNotDisturbBtn. Other sections name their button differently:
     * androidDataFolderBtn, storageAccessBtn, enableContactsBtn, enableNotificationsBtn and
     * enableUsageStatisticsBtn.
     */
    public static final int doNotDisturbPermissionPart = 2131362280;
    public static final int doNotDisturbPermissionPartDetailsArrow = 2131362281;
    public static final int doNotDisturbPermissionPartDetailsBtn = 2131362282;
    public static final int doNotDisturbPermissionPartDetailsText = 2131362283;
    public static final int doNotDisturbPermissionPartGranted = 2131362284;
    public static final int doNotDisturbPermissionPartNonGranted = 2131362285;
    public static final int domain = 2131362286;
    public static final int duplicateRecyclerView = 2131362298;
    public static final int duplicatesBackgroundAnimation = 2131362299;
    public static final int duplicatesCount = 2131362300;
    /**
     * email_duplicates, full_duplicates, name_duplicates and telephony_duplicates form a
     * snake_case family spread far apart by name and value, from 2131362311 to 2131363541. They
     * are unrelated to duplicatesCount and duplicateRecyclerView.
     */
    public static final int email_duplicates = 2131362311;
    public static final int emptyListBg = 2131362314;
    public static final int enableBtn = 2131362315;
    public static final int enableContactsBtn = 2131362316;
    public static final int enableNotificationsBtn = 2131362317;
    public static final int enableUsageStatisticsBtn = 2131362318;
    public static final int enabledPCLFlagInfo = 2131362320;
    public static final int engine_text = 2131362341;
    public static final int exitBtn = 2131362346;
    public static final int exitWithoutScanDialog = 2131362348;
    public static final int expandArrow = 2131362398;
    public static final int favicon = 2131362402;
    public static final int feedback = 2131362405;
    public static final int foundItemsCount = 2131362425;
    public static final int foundItemsSize = 2131362426;
    public static final int fragmentTitle = 2131362428;
    public static final int freeCleaningCounterContainer = 2131362430;
    public static final int freeMemoryValue = 2131362431;
    public static final int freedSize = 2131362432;
    public static final int full_duplicates = 2131362434;
    public static final int funcButtonsContainer = 2131362436;
    public static final int funcStatusProgressBar = 2131362437;
    public static final int funcStatusProgressContainer = 2131362438;
    public static final int funcStatusProgressText = 2131362439;
    public static final int generalActionBtn = 2131362440;
    public static final int generalContBtn = 2131362441;
    public static final int generalContentBtns = 2131362442;
    public static final int getPremium = 2131362443;
    public static final int goToSettingBtn = 2131362448;
    public static final int headerContainer = 2131362457;
    public static final int headerContent = 2131362458;
    public static final int headerDescript = 2131362459;
    /**
     * The hint ids run hintArrow to hintText, 2131362467 to 2131362472, with hints at 473.
     * autoSelectHint, premiumHintContainer, permRequestHint, noPermissionsHint, trashManagerHint
     * and trialHintText each have their own number outside that run.
     */
    public static final int hintArrow = 2131362467;
    public static final int hintClose = 2131362468;
    public static final int hintContainer = 2131362469;
    public static final int hintContinueSetup = 2131362470;
    public static final int hintDescription = 2131362471;
    public static final int hintText = 2131362472;
    public static final int hints = 2131362473;
    /**
     * home, homeIcon, homeSelector and homeText mirror settings, settingsIcon, settingsSelector
     * and settingsText by suffix. Values step alike within each group: 2131362475 then 477 to 479
     * for home, and 2131363422 then 424 to 426 for settings.
     */
    public static final int home = 2131362475;
    public static final int homeIcon = 2131362477;
    public static final int homeSelector = 2131362478;
    public static final int homeText = 2131362479;
    public static final int huge = 2131362484;
    public static final int icon = 2131362487;
    public static final int iconPremium = 2131362488;
    public static final int imageNameTextView = 2131362498;
    public static final int imgGalleryItem = 2131362501;
    public static final int imgSelect = 2131362502;
    public static final int importantInfoContainer = 2131362505;
    public static final int info = 2131362509;
    public static final int informer_bg = 2131362511;
    public static final int informersRecycler = 2131362512;
    public static final int interfaceLockOverlay = 2131362726;
    public static final int internet_text = 2131362727;
    public static final int isChecked = 2131362732;
    /**
     * itemRoot (2131362736) and item_root (2131362747) are distinct ids. Binding code must use the
     * spelling its item layout declares, or the lookup finds nothing.
     */
    public static final int itemRoot = 2131362736;
    public static final int item_root = 2131362747;
    public static final int kind = 2131362762;
    public static final int languageSelectorDialog = 2131362780;
    public static final int laterBtn = 2131362781;
    public static final int laterFeedBackBtn = 2131362782;
    public static final int limitPremiumDialog = 2131362801;
    public static final int limitsTodayCounter = 2131362802;
    public static final int listNative = 2131362808;
    public static final int ll1 = 2131362811;
    public static final int ll2 = 2131362812;
    public static final int ll3 = 2131362813;
    public static final int ll4 = 2131362814;
    public static final int loaderAnimationContainer = 2131362818;
    public static final int loaderNative = 2131362819;
    public static final int loadingAnimation = 2131362820;
    public static final int loadingContainer = 2131362821;
    public static final int loadingHeadline = 2131362822;
    public static final int loadingHintText = 2131362823;
    public static final int lock = 2131362826;
    /**
     * lock, lockAnim, lockBg and lockBgCont run 2131362826 to 2131362829. interfaceLockOverlay,
     * adPreparingLockDialog and dangerAppLock sit elsewhere with unrelated values.
     */
    public static final int lockAnim = 2131362827;
    public static final int lockBg = 2131362828;
    public static final int lockBgCont = 2131362829;
    public static final int mainActivityContent = 2131362834;
    public static final int mainContBtn = 2131362835;
    public static final int mainContBtnContainer = 2131362836;
    public static final int media = 2131363051;
    public static final int medium = 2131363055;
    public static final int memoryInfoContainer = 2131363056;
    public static final int memoryItem = 2131363057;
    public static final int memoryPath = 2131363058;
    /**
     * mergeBtn, mergeRequestDialog and the mergeSelectorDialog family (DismissBtn, Recycler,
     * Subtitle, Title) run 2131363060 to 2131363066. categoryDetailsDialogDismissBtn is a separate
     * dismiss id at 2131362118.
     */
    public static final int mergeBtn = 2131363060;
    public static final int mergeRequestDialog = 2131363061;
    public static final int mergeSelectorDialog = 2131363062;
    public static final int mergeSelectorDialogDismissBtn = 2131363063;
    public static final int mergeSelectorDialogRecycler = 2131363064;
    public static final int mergeSelectorDialogSubtitle = 2131363065;
    public static final int mergeSelectorDialogTitle = 2131363066;
    public static final int messageText = 2131363068;
    /**
     * monthlyContainer, monthlyContainerCheckbox and monthlyPrice (2131363142 to 2131363144)
     * follow the same three-suffix shape as the weekly and yearly ids. Within each period the
     * container and checkbox are adjacent values and the price comes next.
     */
    public static final int monthlyContainer = 2131363142;
    public static final int monthlyContainerCheckbox = 2131363143;
    public static final int monthlyPrice = 2131363144;
    public static final int moveToTrashBtn = 2131363146;
    public static final int name = 2131363177;
    public static final int name_duplicates = 2131363178;
    /**
     * nativeAdContainer, nativeLoadingProgress and the nativePlaceholder Body, Container, Cta and
     * Title ids run 2131363179 to 2131363184. The two native_ad_..._small ids follow at 185 and
     * 187.
     */
    public static final int nativeAdContainer = 2131363179;
    public static final int nativeLoadingProgress = 2131363180;
    public static final int nativePlaceholderBody = 2131363181;
    public static final int nativePlaceholderContainer = 2131363182;
    public static final int nativePlaceholderCta = 2131363183;
    public static final int nativePlaceholderTitle = 2131363184;
    public static final int native_ad_admob_small = 2131363185;
    public static final int native_ad_yandex_small = 2131363187;
    public static final int noPermHeadLogo = 2131363210;
    public static final int noPermissionsHint = 2131363211;
    public static final int notFinishedOnboardDialog = 2131363217;
    public static final int notFinishedPayWallDialog = 2131363218;
    public static final int notificationActionDialog = 2131363219;
    public static final int notificationAlert = 2131363220;
    public static final int notificationDialogCloseBtn = 2131363221;
    public static final int notificationDialogContinueBtn = 2131363222;
    public static final int notificationDialogDescriptionText = 2131363223;
    public static final int notificationDialogLogo = 2131363224;
    public static final int notificationDialogTitleText = 2131363225;
    /**
     * The notification permission ids follow the six-suffix pattern at 2131363226 to 2131363231.
     * The notificationDialog ids just before them, and notification_description,
     * notification_status_text and notification_title after them, are separate views.
     */
    public static final int notificationPermissionPart = 2131363226;
    public static final int notificationPermissionPartDetailsArrow = 2131363227;
    public static final int notificationPermissionPartDetailsBtn = 2131363228;
    public static final int notificationPermissionPartDetailsText = 2131363229;
    public static final int notificationPermissionPartGranted = 2131363230;
    public static final int notificationPermissionPartNonGranted = 2131363231;
    public static final int notification_description = 2131363233;
    public static final int notification_status_text = 2131363236;
    public static final int notification_title = 2131363237;
    public static final int onAppBackStackedDialog = 2131363243;
    /**
     * onboarding_scanning_mark_1 (2131363245) is not scanningMark1 (2131363378). The two share a
     * meaning in name only.
     */
    public static final int onboarding_scanning_mark_1 = 2131363245;
    public static final int open = 2131363247;
    public static final int os_text = 2131363266;
    public static final int packageName = 2131363271;
    public static final int passwordScreenView = 2131363278;
    public static final int passwordView = 2131363279;
    public static final int path = 2131363281;
    public static final int permRequestHint = 2131363286;
    public static final int permissionsAppBtn = 2131363287;
    public static final int premiumBanner = 2131363299;
    public static final int premiumDialog = 2131363300;
    public static final int premiumHintContainer = 2131363301;
    public static final int preparedCleaningCloseBtn = 2131363302;
    public static final int price = 2131363304;
    public static final int privacyCheckbox = 2131363305;
    public static final int privacyLayout = 2131363306;
    public static final int privacyLinkBtn = 2131363307;
    public static final int problemsDetectedText = 2131363309;
    /**
     * progressBar (2131363310) and progress_bar (2131363314) differ only in naming style but are
     * four apart in value. progressBarContainer, progressContainer and progressText sit between
     * them.
     */
    public static final int progressBar = 2131363310;
    public static final int progressBarContainer = 2131363311;
    public static final int progressContainer = 2131363312;
    public static final int progressText = 2131363313;
    public static final int progress_bar = 2131363314;
    public static final int questionsLayout = 2131363318;
    public static final int quickStartBtn = 2131363319;
    public static final int rateBtn = 2131363321;
    /**
     * rateBtn, rateDialog, rateDialogAnim, rating, ratingBar and the ratingFeedBack and
     * ratingSelector screen ids run 2131363321 to 2131363328. laterFeedBackBtn, sendFeedBackBtn
     * and feedback lie elsewhere.
     */
    public static final int rateDialog = 2131363322;
    public static final int rateDialogAnim = 2131363323;
    public static final int rating = 2131363324;
    public static final int ratingBar = 2131363325;
    public static final int ratingFeedBackScreen = 2131363326;
    public static final int ratingFeedBackText = 2131363327;
    public static final int ratingSelectorScreen = 2131363328;
    public static final int realtimePermissionManagerDialog = 2131363330;
    public static final int recycler = 2131363333;
    public static final int recyclerContainer = 2131363334;
    public static final int removeForeverBtn = 2131363338;
    public static final int removeFromProtected = 2131363339;
    public static final int restore = 2131363343;
    public static final int restoreBtn = 2131363344;
    public static final int resultContainer = 2131363345;
    public static final int resultContent = 2131363346;
    public static final int resultDescription = 2131363347;
    public static final int resultIcon = 2131363348;
    public static final int resultNative = 2131363349;
    public static final int resultTitle = 2131363350;
    public static final int retryScanLink = 2131363352;
    public static final int reviewCount = 2131363355;
    public static final int rewardedDownloadDialog = 2131363356;
    public static final int rowSize = 2131363366;
    public static final int scanContinueBtn = 2131363373;
    public static final int scanErrorActions = 2131363374;
    public static final int scanErrorText = 2131363375;
    public static final int scanRetryBtn = 2131363376;
    /**
     * scanningMark (2131363377) is followed by scanningMark1 to scanningMark6 at 378 to 383. That
     * makes seven ids, and a loop over "mark n" has to include or skip the unnumbered one on
     * purpose.
     */
    public static final int scanningMark = 2131363377;
    public static final int scanningMark1 = 2131363378;
    public static final int scanningMark2 = 2131363379;
    public static final int scanningMark3 = 2131363380;
    public static final int scanningMark4 = 2131363381;
    public static final int scanningMark5 = 2131363382;
    public static final int scanningMark6 = 2131363383;
    public static final int scanningText = 2131363384;
    public static final int screen_text = 2131363386;
    public static final int searchStatus = 2131363393;
    public static final int securityItem = 2131363405;
    public static final int selectAll = 2131363408;
    public static final int selectAllBtn = 2131363409;
    public static final int selectAllGeneral = 2131363410;
    public static final int selectedItemsCount = 2131363413;
    public static final int sendFeedBackBtn = 2131363415;
    public static final int sensitivePermissionsDescription = 2131363416;
    /**
     * serverDescription, serverIcon, serverRoot and serverText are adjacent at 2131363417 to
     * 2131363420, the same Description, Icon, Name or Text shape used by storage and topFolder.
     */
    public static final int serverDescription = 2131363417;
    public static final int serverIcon = 2131363418;
    public static final int serverRoot = 2131363419;
    public static final int serverText = 2131363420;
    public static final int settingButtonsContainer = 2131363421;
    public static final int settings = 2131363422;
    public static final int settingsAppBtn = 2131363423;
    public static final int settingsIcon = 2131363424;
    public static final int settingsSelector = 2131363425;
    public static final int settingsText = 2131363426;
    public static final int setupAllowBtn = 2131363427;
    public static final int setupAnim = 2131363428;
    public static final int setupBtn = 2131363429;
    public static final int setupDescription = 2131363430;
    /**
     * Setup has only the three Details ids for its permission section, 2131363431 to 2131363433,
     * with no Part, Granted or NonGranted. Other setup views use setupStatus and
     * setupPermissionTitle instead.
     */
    public static final int setupPermissionPartDetailsArrow = 2131363431;
    public static final int setupPermissionPartDetailsBtn = 2131363432;
    public static final int setupPermissionPartDetailsText = 2131363433;
    public static final int setupPermissionTitle = 2131363434;
    public static final int setupStatusDescription = 2131363435;
    public static final int setupStatusIcon = 2131363436;
    public static final int setupStatusTitle = 2131363437;
    public static final int setupTitle = 2131363438;
    public static final int size = 2131363448;
    public static final int sizeInfoContainer = 2131363449;
    public static final int skipBtn = 2131363450;
    public static final int specialPriceBlock = 2131363462;
    public static final int sponsored = 2131363472;
    public static final int standardActionBtn = 2131363481;
    public static final int standardBtns = 2131363482;
    public static final int standardContBtn = 2131363483;
    public static final int standardPriceSelector = 2131363484;
    public static final int standardYearlyPrice = 2131363485;
    public static final int startAppBtn = 2131363487;
    public static final int startBtn = 2131363488;
    public static final int startBtnCont = 2131363489;
    public static final int startCleanBtn = 2131363491;
    public static final int stepsTitle = 2131363500;
    public static final int stopCleaningDialog = 2131363502;
    public static final int stopSecureDialog = 2131363503;
    public static final int storageAccessBtn = 2131363504;
    /**
     * The storageAccess permission ids follow the six-suffix pattern at 2131363505 to 2131363510.
     * storageDescription, storageIcon and storageName are separate ids, as is storage_text.
     */
    public static final int storageAccessPermissionPart = 2131363505;
    public static final int storageAccessPermissionPartDetailsArrow = 2131363506;
    public static final int storageAccessPermissionPartDetailsBtn = 2131363507;
    public static final int storageAccessPermissionPartDetailsText = 2131363508;
    public static final int storageAccessPermissionPartGranted = 2131363509;
    public static final int storageAccessPermissionPartNonGranted = 2131363510;
    public static final int storageDescription = 2131363511;
    public static final int storageIcon = 2131363512;
    public static final int storageName = 2131363513;
    public static final int storage_text = 2131363514;
    public static final int storeAppBtn = 2131363515;
    public static final int subDescription = 2131363517;
    public static final int systemAppDetailsDialog = 2131363523;
    public static final int telephony_duplicates = 2131363541;
    public static final int textContainer = 2131363547;
    public static final int threatsInfo = 2131363565;
    public static final int threatsInfoContainer = 2131363566;
    public static final int timer = 2131363568;
    public static final int tipsItem = 2131363570;
    public static final int tipsNativeAd = 2131363571;
    public static final int title = 2131363572;
    public static final int titleBlock = 2131363573;
    public static final int topFolderArrow = 2131363581;
    public static final int topFolderDescription = 2131363582;
    public static final int topFolderIcon = 2131363583;
    public static final int topFolderInfo = 2131363584;
    public static final int topFolderName = 2131363585;
    public static final int tosLinkBtn = 2131363588;
    public static final int total = 2131363589;
    public static final int totalCount = 2131363590;
    public static final int totalRemovedTxt = 2131363591;
    /**
     * The tp_ ids are spread widely, from 2131363595 to 2131363703. Two of them hold main images,
     * tp_native_main_image and tp_mopub_native_main_image, so code that fills one image leaves the
     * other empty.
     */
    public static final int tp_ad_choices_container = 2131363595;
    public static final int tp_layout_ad = 2131363675;
    public static final int tp_mopub_native_main_image = 2131363691;
    public static final int tp_native_ad_choice = 2131363693;
    public static final int tp_native_cta_btn = 2131363696;
    public static final int tp_native_icon_image = 2131363697;
    public static final int tp_native_main_image = 2131363698;
    public static final int tp_native_text = 2131363702;
    public static final int tp_native_title = 2131363703;
    /**
     * trashAddToTrash and trashDeletePermanently each have a Btn, Img and Title, at 2131363743 to
     * 745 and 748 to 750. The dialog, info and hint ids fill 746 and 747 and follow at 751 to 753.
     */
    public static final int trashAddToTrashBtn = 2131363743;
    public static final int trashAddToTrashImg = 2131363744;
    public static final int trashAddToTrashTitle = 2131363745;
    public static final int trashBinCheckTrashDialog = 2131363746;
    public static final int trashBinOnboardingDialog = 2131363747;
    public static final int trashDeletePermanentlyBtn = 2131363748;
    public static final int trashDeletePermanentlyImg = 2131363749;
    public static final int trashDeletePermanentlyTitle = 2131363750;
    public static final int trashFullTxt = 2131363751;
    public static final int trashInfoContainer = 2131363752;
    public static final int trashManagerHint = 2131363753;
    public static final int trialHintText = 2131363754;
    public static final int trustAppBtn = 2131363756;
    public static final int trustBtn = 2131363757;
    public static final int txtChip = 2131363776;
    public static final int txtTitle = 2131363777;
    public static final int untrustBtn = 2131363781;
    public static final int updateBtn = 2131363783;
    public static final int updateRequiredDialog = 2131363784;
    /**
     * The usageStatistics permission ids follow the six-suffix pattern at 2131363785 to
     * 2131363790. The matching button is enableUsageStatisticsBtn (2131362318).
     */
    public static final int usageStatisticsPermissionPart = 2131363785;
    public static final int usageStatisticsPermissionPartDetailsArrow = 2131363786;
    public static final int usageStatisticsPermissionPartDetailsBtn = 2131363787;
    public static final int usageStatisticsPermissionPartDetailsText = 2131363788;
    public static final int usageStatisticsPermissionPartGranted = 2131363789;
    public static final int usageStatisticsPermissionPartNonGranted = 2131363790;
    public static final int used = 2131363792;
    public static final int usedMemoryValue = 2131363793;
    public static final int veryBig = 2131363796;
    public static final int warning = 2131363816;
    public static final int waveLoadingView = 2131363817;
    /**
     * weeklyContainer, weeklyContainerCheckbox and weeklyPrice take 2131363824 to 2131363826, and
     * the yearly trio further on takes 2131363844 to 2131363846.
     */
    public static final int weeklyContainer = 2131363824;
    public static final int weeklyContainerCheckbox = 2131363825;
    public static final int weeklyPrice = 2131363826;
    /**
     * widgetProgressBarHigh and widgetProgressBarLow are adjacent (2131363830, 831), followed by
     * widgetProtectionStatus and widgetProtectionSwitch. disableWidgetDialog is separate at
     * 2131362273.
     */
    public static final int widgetProgressBarHigh = 2131363830;
    public static final int widgetProgressBarLow = 2131363831;
    public static final int widgetProtectionStatus = 2131363832;
    public static final int widgetProtectionSwitch = 2131363833;
    public static final int yearlyContainer = 2131363844;
    public static final int yearlyContainerCheckbox = 2131363845;
    public static final int yearlyPrice = 2131363846;
    /**
     * zoomed_image is the last field declared. Like every constant here it is inlined into the
     * classes that read it, so renaming it means changing those readers too.
     */
    public static final int zoomed_image = 2131363856;
}
