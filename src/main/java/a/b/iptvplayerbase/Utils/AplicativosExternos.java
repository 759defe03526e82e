/*
 * Opens a stream in an installed external player, or offers to download and install that player.
 * Each open method first checks the package with isPackageInstalled. If the package is missing, a
 * dialog leads to the download only when WRITE_EXTERNAL_STORAGE is granted, or else to a
 * permission request. The download methods save an APK into the public Downloads folder through
 * DownloadManager. A one-shot broadcast receiver then opens the package installer on the finished
 * file, and for vlcPackage a polling thread shows progress in the same dialog. Every method needs
 * a live Activity, because dialogs, the receiver and started activities all hang on it.
 */
package a.b.iptvplayerbase.Utils;

import a.b.iptvplayerbase.Interfaces.IPlayerListener;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.R;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AplicativosExternos {

    /**
     * Request code passed to ActivityCompat.requestPermissions. The grant result comes back to the
     * activity's permission callback with this code, not to this class.
     */
    public static final int CODE_REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION = 836;

    private static final String MX_URL = "https://mirror.example/apps/MxPlayer.apk";
    private static final String FACIL_URL = "https://downloads.example/launcher/facil.apk";
    /**
     * %s is replaced by the ABI chosen in baixarEInstalarVLC, giving one download URL per
     * architecture.
     */
    private static final String VLC_URL = "https://downloads.example/apk/vlc-%s.apk";

    private static final String facilPackage = "com.faciliptv.app";
    private static final String vlcPackage = "org.videolan.vlc";
    private static final String mxPlayerFreePackage = "com.mxtech.videoplayer.ad";
    private static final String mxPlayerProPackage = "com.mxtech.videoplayer.pro";

    /**
     * Only membership matters here. The preference order comes from Build.SUPPORTED_ABIS, not from
     * the order of this list.
     */
    private static final ArrayList<String> VLC_AVAIABLE_ABIS =  new ArrayList<String>() {{
        add("armeabi-v7a");
        add("x86");
        add("x86_64");
        add("arm64-v8a");
    }};

    public static boolean temVlcInstalado(Activity activity){
        return isPackageInstalled(vlcPackage, activity.getPackageManager());
    }

    /**
     * True if either the free or the pro package is present.
     */
    public static boolean temMxPlayerIntalado(Activity activity){
        return isPackageInstalled(mxPlayerFreePackage, activity.getPackageManager()) || isPackageInstalled(mxPlayerProPackage, activity.getPackageManager());
    }

    /**
     * If vlcPackage is missing, shows an install dialog, but only when the activity is not
     * finishing, because showing a dialog on a finishing activity can throw. Otherwise it sends
     * the stream URL to that package with ACTION_VIEW.
     */
    public static void abrirStreamNoVLC(final Activity activity, final String title, final String streamUrl){
        if (!isPackageInstalled(vlcPackage, activity.getPackageManager())) {
            if(!activity.isFinishing())
                new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.vlc_player)).setMessage(activity.getString(R.string.player_audio_video_not_installed_install_now)).setPositiveButton(activity.getString(R.string.install), (dialog, which) -> {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        baixarEInstalarVLC(activity);
                    } else {
                        // Without the storage permission, permissionDownload asks for it and
                        // starts the download itself once it is granted.
                        permissionDownload(activity, vlcPackage);
                    }
                }).setCancelable(false).show();
        } else {
            Uri uri = Uri.parse(streamUrl);
            Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
            vlcIntent.setPackage(vlcPackage);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // On API 16 and later the URI scheme and MIME type are normalized to lower case.
                // The separate setData and setType calls below would each clear the other, so only
                // the type would remain on older versions.
                vlcIntent.setDataAndTypeAndNormalize(uri, "video/*");
            } else {
                vlcIntent.setData(uri);
                vlcIntent.setType("video/*");
            }

            vlcIntent.putExtra("title", title);
            // Request code 42 lets the activity recognize this result in onActivityResult.
            activity.startActivityForResult(vlcIntent, 42);
        }
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE through Dexter and, only if it is granted, starts the
     * download that matches packageType. Any value other than facilPackage or vlcPackage does
     * nothing. A denial does nothing either, and no message is shown.
     */
    private static void permissionDownload(Activity activity, String packageType){
        Dexter.withContext(activity).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                if(report.areAllPermissionsGranted()){
                    // A switch on a String works here because the case labels are compile-time
                    // constant fields.
                    switch (packageType){
                        case facilPackage:
                            baixarEInstalarFacil(activity);
                            break;
                        case vlcPackage:
                            baixarEInstalarVLC(activity);
                            break;
                    }
                }
            }
            // Continues the request straight away without showing the user any explanation.
            @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) { token.continuePermissionRequest(); }
        }).check();
    }

    private static AlertDialog alertaContinuarInstalacao(Activity activity, String title, String streamUrl){
        return new AlertDialog.Builder(activity).setTitle("Continuar")
                .setMessage("Para continuar a instalação, click em ok")
                .setPositiveButton("Ok", (dialog1, which) -> {
                    abrirStreamNoVLC(activity, title, streamUrl);
                }).show();
    }

    public static void abrirFacilPlayer(Activity activity, String streamType, int streamUrlId, String streamUrl, String channelsIds){
        abrirFacilPlayer(activity, streamType, streamUrlId, streamUrl, channelsIds, null);
    }

    public static void abrirFacilPlayer(Activity activity, String streamType, int streamUrlId, String streamUrl){
        abrirFacilPlayer(activity, streamType, streamUrlId, streamUrl, null, null);
    }

    /**
     * Opens facilPackage through its launch intent, passing stream details and the stored
     * credentials as extras. channelsIds and epg are added only when they are not null. If the
     * package is missing, it follows the same dialog path as the other players, except that the
     * permission request here goes through ActivityCompat. In that case it does not start the
     * download after a grant.
     */
    public static void abrirFacilPlayer(Activity activity, String streamType, int streamUrlId, String streamUrl, String channelsIds, String epg){
        if (!isPackageInstalled(facilPackage, activity.getPackageManager())) {
            if(!activity.isFinishing())
                new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.facil_player)).setMessage("O Fácil Player, nescessário para tocar os canais não está instalado. Por favor instale agora!").setPositiveButton(activity.getString(R.string.install), (dialog, which) -> {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        baixarEInstalarFacil(activity);
                    } else {
                        // Shows an explanation dialog before asking again only if the user has
                        // already denied the permission once. Otherwise it asks at once.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.permission_required))
                                    .setMessage("Precisamos de permissão para escrever o app em seu dispositivo antes de instalar")
                                    .setPositiveButton(activity.getResources().getString(android.R.string.ok), (dialog1, which1) -> {
                                        dialog1.dismiss();
                                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION);
                                    }).show();
                        } else {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION);
                        }

                    }
                }).setCancelable(false).show();
        } else {
            // Returns null when the package has no launcher activity. The method then does nothing
            // and shows no feedback.
            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(facilPackage);
            if (launchIntent != null) {
                // Credentials come from PlayerIptv's stored values and travel as plain intent
                // extras to the other app.
                launchIntent.putExtra("username", PlayerIptv.getUsername(activity));
                launchIntent.putExtra("password", PlayerIptv.getPassword(activity));
                launchIntent.putExtra("streamType", streamType);
                launchIntent.putExtra("streamId", streamUrlId);
                launchIntent.putExtra("streamUrl", streamUrl);
                launchIntent.putExtra("onlyTv", true);

                if (channelsIds != null)
                    launchIntent.putExtra("channels", channelsIds);

                if (epg != null)
                    launchIntent.putExtra("epg", epg);

                // Request code 256 marks this result in the activity's onActivityResult.
                activity.startActivityForResult(launchIntent, 256);
            }
        }
    }

    /**
     * Picks which installed package plays the stream. Installed pro gives pro, whether or not free
     * is also present; only free gives free; neither shows a short toast and starts nothing.
     */
    public static void abrirStreamNoMxPlayer(Activity activity, IPlayerListener iPlayerListener, String streamUrl){
        PackageManager pm = activity.getPackageManager();
        boolean proMx = isPackageInstalled(mxPlayerProPackage, pm);
        boolean freeMx = isPackageInstalled(mxPlayerFreePackage, activity.getPackageManager());
        if (!proMx && !freeMx){
            Toast.makeText(activity, R.string.mx_player_not_installed, Toast.LENGTH_SHORT).show();
        }else{
            Intent mxIntent = new Intent(Intent.ACTION_VIEW);
            // The MIME type tells the receiving player to treat the URL as an HLS playlist.
            mxIntent.setDataAndType(Uri.parse(streamUrl), "application/x-mpegURL");
            mxIntent.setPackage(!proMx ? mxPlayerFreePackage : mxPlayerProPackage);
            activity.startActivity(mxIntent);
        }
    }

    /**
     * Downloads the build of the vlcPackage player that matches this device's ABI into
     * Downloads/vlc.apk and then opens the installer on it. The steps run in order: remove any old
     * file, choose the ABI, enqueue the download, register the completion receiver, then start the
     * progress thread. The dialog shown here is reused for progress and dismissed by the receiver
     * or the polling thread.
     */
    public static void baixarEInstalarVLC(final Activity activity){
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.downloading)).setMessage(R.string.peparing_download).setCancelable(false).show();
        String source = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/";
        final DownloadManager manager;
        final String fileName = "vlc.apk";
        final String pathFile = source+fileName;

        Uri uri = Uri.parse("file://"+pathFile);
        final File file = new File(pathFile);
        // Deletes an earlier vlc.apk so the file the installer opens later is the one from this
        // download.
        if (file.exists())
            file.delete();

        // SUPPORTED_ABIS is ordered from most to least preferred, and the loop keeps the first one
        // also in VLC_AVAIABLE_ABIS. For example, {"arm64-v8a","armeabi-v7a","armeabi"} selects
        // "arm64-v8a".
        final String[] androidAcceptedAbis = Build.SUPPORTED_ABIS;
        String archSelected = null;
        for (final String abi: androidAcceptedAbis) {
            if (archSelected == null && VLC_AVAIABLE_ABIS.contains(abi)){
                archSelected = abi;
            }
        }

        String urlSelected = null;
        if (archSelected == null){
            // No supported ABI matches, so the method lists the device ABIs joined with commas and
            // returns before anything is enqueued.
            new AlertDialog.Builder(activity).setTitle(R.string.vlc_incompatible).setMessage(String.format(activity.getString(R.string.we_not_found_a_compatible_version), TextUtils.join(",", androidAcceptedAbis))).setPositiveButton(android.R.string.ok, null).show();
            return;
        }else{
            urlSelected = String.format(VLC_URL, archSelected);
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlSelected));
        request.setDescription(activity.getString(R.string.downloading_player));
        request.setTitle(activity.getString(R.string.vlc_player));
        request.setDestinationUri(uri);

        manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        // The returned id is the only link to this download. The polling query and the MIME lookup
        // in the receiver both use it.
        long downloadId = manager.enqueue(request);
        Uri urlVlc = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            urlVlc = FileProvider.getUriForFile(activity,activity.getPackageName()+".fileProvider",file);
        else {
            String source1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/";
            String pathFile1 = source1+fileName;
            urlVlc = Uri.parse("file://"+pathFile1);
        }

        // Copied into an effectively final local so the anonymous receiver can capture it.
        Uri finalUrlVlc = urlVlc;
        // The filter matches every DOWNLOAD_COMPLETE broadcast, not only this id. The receiver
        // unregisters itself first, so it runs at most once.
        activity.registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                activity.unregisterReceiver(this);
                if(!activity.isFinishing() && dialog!=null)
                    dialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.setDataAndType(finalUrlVlc, manager.getMimeTypeForDownloadedFile(downloadId));
                    // Lets the installer read the content URI, which it could not open otherwise.
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(i);
                }else{
                    Intent promptInstall = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    promptInstall.setDataAndType(uri, "application/vnd.android.package-archive");
                    activity.startActivity(promptInstall);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // Polls the download and shows its progress until it succeeds, fails or is cancelled
        new Thread(()->{
            boolean downloading = true;
            while (downloading){
                DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(downloadId);
                Cursor c = manager.query(q);
                // Stops polling if the row no longer exists, for example because the download was
                // removed or cancelled, or if its status is FAILED. The dialog is dismissed on the
                // UI thread because this loop runs on a worker thread.
                if (!c.moveToFirst() || c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                    c.close();
                    activity.runOnUiThread(dialog::dismiss);
                    return;
                }
                int bytes_downloaded = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int bytes_total = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                // On success the loop ends after this pass, so one last progress update is still
                // posted.
                if (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    downloading = false;
                }
                c.close();
                // The 100L makes the multiplication use long, so large sizes cannot overflow int.
                // Example: 5,000,000 of 20,000,000 bytes gives 500,000,000 / 20,000,000 = 25.
                final int dl_progress = (int) ((bytes_downloaded * 100L) / bytes_total);
                activity.runOnUiThread(()->{
                    dialog.setMessage(String.format(activity.getString(R.string.downloading_in_progress), dl_progress));
                });
            }
        }).start();
    }

    /**
     * Same install flow as baixarEInstalarVLC, but for the fixed FACIL_URL saved as
     * Downloads/facil.apk. There is no ABI choice and no progress thread, so the dialog only
     * closes when the completion receiver runs.
     */
    public static void baixarEInstalarFacil(final Activity activity){
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.downloading)).show();
        String source = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/";
        final DownloadManager manager;
        final String fileName = "facil.apk";
        final String pathFile = source+fileName;

        Uri uri = Uri.parse("file://"+pathFile);
        final File file = new File(pathFile);
        if (file.exists())
            file.delete();

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(FACIL_URL));
        request.setDescription(activity.getString(R.string.downloading_player));
        request.setTitle(activity.getString(R.string.vlc_player));
        request.setDestinationUri(uri);

        manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        long downloadId = manager.enqueue(request);

        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                activity.unregisterReceiver(this);
                if(!activity.isFinishing() && dialog != null)
                    dialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Built inside the receiver, so the FileProvider URI is made only after the
                    // file exists. It has the same authority requirement as the other download.
                    Uri urlFacil = FileProvider.getUriForFile(activity,activity.getPackageName()+".fileProvider",file);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.setDataAndType(urlFacil, manager.getMimeTypeForDownloadedFile(downloadId));
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(i);
                }else{

                    String source = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/";
                    String pathFile = source+"facil.apk";
                    Uri url = Uri.parse("file://"+pathFile);
                    Intent promptInstall = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    promptInstall.setDataAndType(url, "application/vnd.android.package-archive");
                    activity.startActivity(promptInstall);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not visible to this app.
     * That exception is turned into false; any other outcome means installed.
     */
    private static boolean isPackageInstalled(String packageName, PackageManager pm){
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        }catch (PackageManager.NameNotFoundException ne){
            return false;
        }
    }

}
