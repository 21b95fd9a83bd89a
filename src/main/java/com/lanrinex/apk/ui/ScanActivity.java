/*
 * Copies the APK opened by the intent's URI into the cache as scan.apk, reads its requested
 * permissions and its icon's path, and launches showExtractResult in the lifecycle scope with
 * shared found and md5 holders. extractApk walks a folder and runs scanFile on each file in turn.
 * scanFile strips each file to token characters and adds what it finds to tokenList, phoneLabels
 * and phoneNumbers. serverCheckStatus, apkReportDialog and apkNotFoundStatus start their blocks at
 * once, with no receiver or completion. cleanUp deletes scan.apk and the temp folder, so each
 * check starts empty.
 */
package com.lanrinex.apk.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.scan.ApkNotFoundStatus;
import app.scan.ApkReportDialog;
import app.scan.ScanContinuation;
import app.scan.ScanProgressStep;
import app.scan.ScanStartAction;
import app.scan.ServerCheckStatus;
import app.scan.ShowExtractResultKt;
import app.util.AppHelper;

import com.lanrinex.apk.layanan.ScanService;

import databinding.ScanBinding;
import listeners.ClickHandler;
import listeners.DialogClickHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.json.JSONObject;

/**
 * Checks one APK opened with a file URI: asks the server for its md5, else extracts it and scans
 * every file for bot tokens and phone numbers.
 */
public final class ScanActivity extends AppCompatActivity {
    /**
     * Removes every character other than letters, digits, colon, hyphen and underscore, so spaces
     * and plus signs are gone before the regex search.
     */
    private static final Pattern NON_TOKEN = Pattern.compile("[^a-zA-Z0-9:\\-_]");
    public ScanBinding bind;
    /** The icon's path inside the APK, "" when it has none. */
    public String fileName = "";
    /** Everything found: tokens and phone numbers. */
    public final ArrayList<String> phoneNumbers = new ArrayList<>();
    /**
     * Phone numbers only. This list is what keeps a number from being added to phoneNumbers twice.
     */
    public final ArrayList<String> phoneLabels = new ArrayList<>();
    /**
     * Tokens only, used for the duplicate check in found. token.txt content is added without that
     * check.
     */
    public final ArrayList<String> tokenList = new ArrayList<>();
    public final ArrayList<String> permissionList = new ArrayList<>();
    /**
     * True only when addPermissionWarnings stored true under "bahaya". optBoolean gives false when
     * the key is missing.
     */
    public boolean isMalicious;
    /**
     * Taken after the copy. cleanUp has already deleted any old scan.apk, so a failed copy gives
     * 0.
     */
    public long apkSize;

    public ScanBinding getBinding() {
        return bind;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        bind = ScanBinding.inflate(getLayoutInflater());
        setContentView(bind.root);
        bind.actionButton.setOnClickListener(new ClickHandler(2, this));
        Uri uri = getIntent().getData();
        // With no data URI there is nothing to check, so the activity closes before any copy or
        // coroutine is started.
        if (uri == null) {
            finish();
            return;
        }
        bind.fileNameText.setText(uri.getLastPathSegment());
        // Leftovers of an earlier check would be taken for this file's content.
        cleanUp();
        File apk = new File(getCacheDir(), "scan.apk");
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            // A failed copy is only printed. The next steps then read a missing or partial file,
            // getPackageArchiveInfo may return null, and the permission and icon steps are
            // skipped.
            e.printStackTrace();
        }
        apkSize = apk.length();
        PackageManager pm = getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_PERMISSIONS);
        if (info != null) {
            try {
                String permissions = "";
                if (info.requestedPermissions != null) {
                    for (String permission : info.requestedPermissions) {
                        permissionList.add(permission);
                        permissions += permission + " ";
                    }
                }
                JSONObject warnings = new JSONObject();
                ScanService.addPermissionWarnings(permissions, warnings);
                isMalicious = warnings.optBoolean("bahaya");
                ApplicationInfo app = info.applicationInfo;
                // Archive info carries no source paths. Pointing both at the copy lets
                // getResourcesForApplication load resources from that file.
                app.sourceDir = apk.getPath();
                app.publicSourceDir = apk.getPath();
                TypedValue value = new TypedValue();
                // With resolve set to true, references are followed to the icon's file entry. If
                // value.string is null, toString throws, the catch prints it, and fileName stays
                // "".
                pm.getResourcesForApplication(app).getValue(app.icon, value, true);
                fileName = value.string.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Ref.BooleanRef found = new Ref.BooleanRef();
        Ref.ObjectRef<String> md5 = new Ref.ObjectRef<>();
        md5.element = "";
        // found starts false and md5 starts as "". Both are passed as mutable holders, so what
        // showExtractResult sets on them is visible to whoever else holds them.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, c) -> ShowExtractResultKt.showExtractResult(this, apk, found, md5, (Continuation) c));
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Badan Pemeriksa APK");
        AlertController.AlertParams params = builder.P;
        params.mMessage = "Tutup pemeriksaan?";
        params.mPositiveButtonText = "Ya";
        // Only Yes has an action. No has no listener and just dismisses the dialog.
        // super.onBackPressed is never called, so back alone does not close the screen.
        params.mPositiveButtonListener = new DialogClickHandler(this, 2);
        params.mNegativeButtonText = "Tidak";
        builder.create().show();
    }

    /** The check is over: the bar goes, the action button stays. */
    public final void updateButtons() {
        bind.progressBar.setVisibility(View.GONE);
    }

    /** Removes the copy of the APK and what was extracted from it. */
    public final void cleanUp() {
        // deleteTree empties folders before deleting them, because File.delete fails on a
        // non-empty directory.
        AppHelper.deleteTree(new File(getCacheDir(), "temp"));
        new File(getCacheDir(), "scan.apk").delete();
    }

    public final void serverCheckStatus(Ref.ObjectRef<String> md5) {
        Ref.ObjectRef holder = new Ref.ObjectRef();
        // The element is copied into a new holder, so the status block cannot change the caller's
        // md5 ref. apkReportDialog does the same with reply.
        holder.element = md5.element;
        new ServerCheckStatus(this, holder, null).invoke(null, null);
    }

    public final void apkReportDialog(Ref.ObjectRef<String> reply) {
        Ref.ObjectRef holder = new Ref.ObjectRef();
        holder.element = reply.element;
        new ApkReportDialog(this, holder, null).invoke(null, null);
    }

    public final void apkNotFoundStatus() {
        new ApkNotFoundStatus(this, null).invoke(null, null);
    }

    /** Scans every file under dir, one after the other; blocks until all are read. */
    public final void extractApk(File dir, CoroutineScope scope) throws InterruptedException {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a readable directory, and then nothing is
        // scanned.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                extractApk(file, scope);
            } else {
                // runBlocking returns only after scanFile finishes, so files are scanned strictly
                // one after another, depth first. runBlocking uses the scope's Job as its context.
                BuildersKt.runBlocking(scope.getCoroutineContext().get(Job.Key),
                        (s, c) -> scanFile(file, file.getName(), (Continuation) c));
            }
        }
    }

    /**
     * Reads one file as ScanService.scanDirectory does: the cleaned text goes to
     * AppHelper.findBotToken and AppHelper.findPhoneNumbers once 35 characters are there, then only
     * its last 35 are kept.
     */
    public final Object scanFile(File file, String name, Continuation continuation) {
        ScanContinuation state;
        // A set high bit marks a continuation that this method's own state machine has resumed.
        // The bit is cleared and the saved state reused. Otherwise a new ScanContinuation wraps
        // the caller's continuation.
        if (continuation instanceof ScanContinuation && (((ScanContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (ScanContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ScanContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                // file and name are saved before the switch to the main thread, because after a
                // suspension case 1 restores them from state.
                state.file = file;
                state.path = name;
                state.label = 1;
                if (BuildersKt.withContext(Dispatchers.getMain(), new ScanStartAction(this, file, null), state) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(state.result);
                file = state.file;
                name = state.path;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        String text = "";
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8000];
            int read;
            while ((read = in.read(buffer)) > 0) {
                // Each chunk is decoded on its own. A multibyte character split across two chunks
                // becomes replacement characters, and NON_TOKEN then removes them.
                text += NON_TOKEN.matcher(new String(buffer, 0, read, Charsets.UTF_8)).replaceAll("");
                Ref.IntRef progress = new Ref.IntRef();
                progress.element = read;
                // Launched without waiting, so progress updates reach the main thread in the
                // background while reading goes on.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ScanProgressStep(this, progress, null));
                // For example, an 8000-byte chunk that cleans to 5000 characters is searched once,
                // and then its last 35 characters are kept to join the next chunk. Those 35 are
                // searched again with the next chunk, so repeat finds are dropped in found. A file
                // whose cleaned text never reaches 35 characters is not searched at all.
                if (!name.equals("token.txt") && text.length() >= 35) {
                    found(AppHelper.findBotToken(text), AppHelper.findPhoneNumbers(text));
                    text = text.substring(text.length() - 35);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // token.txt is never trimmed: its whole cleaned content is one token.
        if (name.equals("token.txt")) {
            tokenList.add(text);
            phoneNumbers.add(text);
        }
        return Unit.INSTANCE;
    }

    private void found(String token, String phones) {
        // Every BOT_TOKEN match is at least 44 characters long, so the length check only drops the
        // "" that means no match.
        if (token.length() > 10 && !tokenList.contains(token)) {
            tokenList.add(token);
            phoneNumbers.add(token);
        }
        // Drops the "" that means no number was found.
        if (phones.length() > 2) {
            // findPhoneNumbers joins numbers with single spaces, so this split gives back each
            // number.
            for (String phone : phones.split(" ")) {
                if (!phoneLabels.contains(phone)) {
                    phoneLabels.add(phone);
                    phoneNumbers.add(phone);
                }
            }
        }
    }
}
