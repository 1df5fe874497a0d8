package rootcheck

/**
 * The package names and paths the root check looks for (the RootBeer library's lists).
 */
object RootPathLists {
    /** Packages of root management apps. */
    val suPaths: Array<String> = arrayOf(
        "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
        "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
        "com.topjohnwu.magisk", "com.kingroot.kinguser", "com.kingo.root",
        "com.smedialink.oneclickroot", "com.zhiqupk.root.global", "com.alephzain.framaroot"
    )

    /** Packages of apps that patch or pirate other apps. */
    val binaryPaths: Array<String> = arrayOf(
        "com.koushikdutta.rommanager", "com.koushikdutta.rommanager.license",
        "com.dimonvideo.luckypatcher", "com.chelpus.lackypatch", "com.ramdroid.appquarantine",
        "com.ramdroid.appquarantinepro", "com.android.vending.billing.InAppBillingService.COIN",
        "com.android.vending.billing.InAppBillingService.LUCK", "com.chelpus.luckypatcher",
        "com.blackmartalpha", "org.blackmart.market", "com.allinone.free", "com.repodroid.app",
        "org.creeplays.hack", "com.baseappfull.fwd", "com.zmapp", "com.dv.marketmod.installer",
        "org.mobilism.android", "com.android.wp.net.log", "com.android.camera.update",
        "cc.madkite.freedom", "com.solohsu.android.edxp.manager",
        "org.meowcat.edxposed.manager", "com.xmodgame", "com.cih.game_cih",
        "com.charles.lpoqasert", "catch_.me_.if_.you_.can_"
    )

    /** System paths that must not be mounted read-write. */
    val mountPaths: Array<String> = arrayOf(
        "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"
    )

    /** Directories where an su binary is looked for, each ending in "/". */
    fun binaryDirectories(): Array<String> = arrayOf(
        "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
        "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
        "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"
    )
}
