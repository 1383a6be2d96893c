package com.eldedor.android.mediation.impl.zhuiguang

import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGRecord

// The loader sorts with the Quinary order first and the Primary order last; the sorts are stable,
// so records rank by priority, then newest install / download, then sspId, adConfigId, packageName.

private val byPriority = compareBy<ZGRecord> { it.priority }
private val byNewestInstall = compareByDescending<ZGRecord> { it.installTime }
private val byNewestDownload = compareByDescending<ZGRecord> { it.downloadTime }
private val bySspId = compareBy<ZGRecord> { it.sspId }
private val byAdConfigId = compareBy<ZGRecord> { it.adConfigId }
private val byPackageName = compareBy<ZGRecord> { it.packageName }

internal class InstalledPrimarySortOrder : Comparator<ZGRecord> by byPriority
internal class InstalledSecondarySortOrder : Comparator<ZGRecord> by byNewestInstall
internal class InstalledTertiarySortOrder : Comparator<ZGRecord> by bySspId
internal class InstalledQuaternarySortOrder : Comparator<ZGRecord> by byAdConfigId
internal class InstalledQuinarySortOrder : Comparator<ZGRecord> by byPackageName

internal class DownloadedPrimarySortOrder : Comparator<ZGRecord> by byPriority
internal class DownloadedSecondarySortOrder : Comparator<ZGRecord> by byNewestDownload
internal class DownloadedTertiarySortOrder : Comparator<ZGRecord> by bySspId
internal class DownloadedQuaternarySortOrder : Comparator<ZGRecord> by byAdConfigId
internal class DownloadedQuinarySortOrder : Comparator<ZGRecord> by byPackageName
