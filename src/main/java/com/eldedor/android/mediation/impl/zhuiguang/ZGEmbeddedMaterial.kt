/*
 * Turns a ZGRecord into an embedded ad material whose text, icon, banner and orientation getters
 * read straight from the record. On each click, callToAction checks the device and either launches
 * the installed package, starts installing its downloaded APK, or fails. Showing the material
 * through wrapMaterialView or onImpressionForCallToAction runs onSSPShown, which, like each click,
 * writes a conversion entry to AppConversionCollection. Starting an install registers
 * installListener with PackageMonitor under the package name, and destroy removes it again.
 */
package com.eldedor.android.mediation.impl.zhuiguang

import android.content.Context
import android.util.Log
import android.view.View

import com.eldedor.android.mediation.impl.EmbeddedMaterialImpl
import com.eldedor.android.mediation.impl.zhuiguang.monitor.AppConversionCollection
import com.eldedor.android.mediation.impl.zhuiguang.monitor.PackageMonitor
import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGRecord
import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGSDK
import com.eldedor.android.mediation.impl.zhuiguang.monitor.ZGUtils
import com.game.matrix_idiomjianghu.b

class ZGEmbeddedMaterial (private val context: Context, internal val record: ZGRecord): EmbeddedMaterialImpl() {
    override fun getMaterialType(): Int {
        return 107
    }

    override fun getDescription(): String? {
        return record.packageName
    }

    override fun getTitle(): String? {
        return record.appName
    }

    override fun getActionTitle(): String? {
        return record.appName
    }

    override fun getIconUrl(): String? {
        return record.iconUrl
    }

    override fun getBannerUrl(): String? {
        return record.imageUrl
    }

    override fun getImageOrientation(): Int {
        return record.imageOrientation
    }

    override fun getZGSSPId(): Int {
        return record.sspId
    }

    override fun callToAction(view: View?): Boolean {
        var err = ""
        // Install and file state are checked live on every click, not taken from the record, so a
        // package installed since the record was built still takes the launch path.
        val isInstalled = ZGUtils.isPackageInstalled(context, record.packageName)
        val isFileAvailable = ZGUtils.checkApkFileAvailable(record)
        val isOpenAppLogEnabled = !record.jikeClickTrackUrl.isNullOrEmpty()
        // Installed wins over an available APK file, so an installed app is launched even if its
        // APK is still on disk; with neither, the click fails and err carries both the package
        // name and the APK path.
        var ret = if (isInstalled) {
            // 点击启动app逻辑
            if (ZGUtils.launchAppByPackageName(context, record.packageName)) {
                // 上报APP激活
                ZGSDK.onActivateApp(record.packageName)
                // The click-launch report only runs when jikeClickTrackUrl is non-empty, and it is
                // handed to a worker thread.
                if (isOpenAppLogEnabled) {
                    // 上报点击启动app
                    ZGSDK.runOnWorkerThread(ZGClickTrackTask(this))
                }
                // 回调发起应用激活
                if (record.isOpened) {
                    // record.isOpened picks onOpened; when it is false, onActivated fires instead.
                    mZGAppEventListener?.onOpened()
                } else {
                    mZGAppEventListener?.onActivated()
                }
                true
            }else{
                err = b.a("") + record.packageName + "]"
                false
            }
        }else if (isFileAvailable) {
            // 点击安装app逻辑
            // 发起应用安装
            if (ZGUtils.startInstallApk(context, record.apkPath)) {
                // The listener is added only after the installer started, so a failed start leaves
                // nothing to remove.
                PackageMonitor.addInstallListener(record.packageName, installListener)
                // 上报引导安装
                ZGSDK.onGuideInstallApk(record.packageName)
                true
            }else{
                err = b.a("") + record.apkPath + "]"
                false
            }
        }else{
            err = b.a("") + record.packageName + b.a("") + record.apkPath + b.a("")
            false
        }
        // Every failing branch reports err through onFailed; the warning is logged only in debug
        // mode.
        if (!ret) {
            mZGAppEventListener?.onFailed(err)
            if (ZGSDK.isDebug()) {
                Log.w(b.a(""), b.a("") + err)
            }
        }
        // The entry is written whether the click worked or not, with ret as its last value; the
        // other keys match those in onSSPShown.
        AppConversionCollection.getInstance().recordData(b.a(""), hashMapOf<String, Any?>(
            b.a("") to placement,
            b.a("") to record.placement,
            b.a("") to record.packageName,
            b.a("") to record.sspId,
            b.a("") to mediaType.toString(),
            b.a("") to record.downloadTime,
            b.a("") to record.installTime,
            b.a("") to record.reqId,
            b.a("") to record.priority,
            b.a("") to record.isOpened,
            b.a("") to isInstalled,
            b.a("") to isFileAvailable,
            b.a("") to isOpenAppLogEnabled,
            b.a("") to ret
        ))
        return ret
    }

    override fun registerView(context: Context?, view: View?): Boolean {
        return true
    }

    override fun wrapMaterialView(
        view: View,
        iconView: View?,
        titleView: View?,
        descriptionView: View?,
        btnView: View?,
        extView: View?
    ): View {
        // Each wrap counts as a show, so wrapping the same material twice records two entries; the
        // view is returned unchanged.
        onSSPShown()
        return view
    }

    override fun unRegisterView() {
    }

    override fun destroy() {
        // Only the install listener is released here; callbacks from the listener stop for this
        // package.
        PackageMonitor.removeInstallListener(record.packageName, installListener)
    }

    override fun onSSPShown() {
        super.onSSPShown()
        val isInstalled = ZGUtils.isPackageInstalled(context, record.packageName)
        val isFileAvailable = ZGUtils.checkApkFileAvailable(record)
        val isOpenAppLogEnabled = !record.jikeClickTrackUrl.isNullOrEmpty()
        AppConversionCollection.getInstance().recordData(b.a(""), hashMapOf<String, Any?>(
            b.a("") to placement,
            b.a("") to record.placement,
            b.a("") to record.packageName,
            b.a("") to record.sspId,
            b.a("") to mediaType.toString(),
            b.a("") to record.downloadTime,
            b.a("") to record.installTime,
            b.a("") to record.reqId,
            b.a("") to record.priority,
            b.a("") to record.isOpened,
            b.a("") to isInstalled,
            b.a("") to isFileAvailable,
            b.a("") to isOpenAppLogEnabled
        ))
    }

    override fun onImpressionForCallToAction(view: View?) {
        onSSPShown()
    }

    override fun getMediaType(): Int {
        // Reads the stored record.isInstalled flag, not the live check. For example, with the flag
        // false and the app since installed, this returns 0 while callToAction still launches it.
        return if (record.isInstalled)
            1
        else
            0
    }

    /**
     * The same instance is passed to both addInstallListener and removeInstallListener.
     */
    private val installListener = ZGInstallListener(this)
}
