package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityRecreator;
import androidx.core.app.NotificationCompat;
import androidx.core.view.MenuHost;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.github.appintro.AppIntroBase;
import com.lanrinex.apk.Aplikasi;
import com.lanrinex.apk.MainActivity;
import com.lanrinex.apk.layanan.HasilScanActivity;
import com.lanrinex.apk.layanan.ScanService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

// Runnable shared by several callers; kind selects the task that runs.
public final class SharedRunnable implements Runnable {
   /**
    * Values 0 to 6 pick a task, and every other value runs the installed-app scan. Target must
    * have the type that case casts to.
    */
   public final int kind;
   public final Object target;

   public SharedRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      // One try covers every case, so any Throwable leaves through rethrow.
      try {
      Intent i;
      switch(this.kind) {
      case 0:
         ((MenuHost)this.target).invalidateMenu();
         break;
      case 1:
         ComponentDialog.superOnBackPressed((ComponentDialog)this.target);
         break;
      case 2:
         ((p_2)this.target).b();
         break;
      case 3:
         Activity activity = (Activity)this.target;
         // A finishing activity is never recreated.
         if (!activity.isFinishing()) {
            int currentApiVersion = Build.VERSION.SDK_INT;
            boolean recreated = false;
            label100: {
               if (currentApiVersion >= 28) {
                  activity.recreate();
                  recreated = true;
               } else {
                  boolean isApi26Or27 = currentApiVersion == 26 || currentApiVersion == 27;
                  Method relaunchMethod = ActivityRecreator.requestRelaunchActivityMethod;
                  // On 26 and 27 the relaunch needs relaunchMethod, so a null method abandons this
                  // path. Every break out of label100 leaves recreated false and ends in a plain
                  // recreate.
                  if (isApi26Or27 && relaunchMethod == null || ActivityRecreator.performStopActivity2ParamsMethod == null && ActivityRecreator.performStopActivity3ParamsMethod == null) {
                     break label100;
                  }

                  ActivityRecreator.LifecycleCheckCallbacks lifecycleCallbacks;
                  Object token;
                  Object receiver;
                  Application application;
                  try {
                     token = ActivityRecreator.tokenField.get(activity);
                     if (token == null) {
                        break label100;
                     }

                     receiver = ActivityRecreator.mainThreadField.get(activity);
                     if (receiver == null) {
                        break label100;
                     }

                     application = activity.getApplication();
                     lifecycleCallbacks = new ActivityRecreator.LifecycleCheckCallbacks(activity);
                     application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                  } catch (Throwable th) {
                     break label100;
                  }

                  Handler handler = ActivityRecreator.mainHandler;
                  try {
                     // This is posted before the relaunch. The second post sits in finally, so it
                     // is queued even when invoke throws.
                     handler.post(new androidx.core.app.RecreateRunnable(lifecycleCallbacks, token, 1));
                     boolean relaunchDirectly = currentApiVersion == 26 || currentApiVersion == 27;

                     try {
                        if (relaunchDirectly) {
                           relaunchMethod.invoke(receiver, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                        } else {
                           activity.recreate();
                        }
                     } finally {
                        handler.post(new androidx.core.app.RecreateRunnable(application, lifecycleCallbacks, 2));
                     }
                     recreated = true;
                  } catch (Throwable th) {
                     break label100;
                  }
               }
            }

            // Fall back to a plain recreate when the reflective path could not be used
            if (!recreated) {
               activity.recreate();
            }
         }
         break;
      case 4:
         ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner)this.target;

         LifecycleRegistry registry;
         label87: {
            Intrinsics.checkNotNullParameter(lifecycleOwner, "this$0");
            int activeCount = lifecycleOwner.resumedCounter;
            registry = lifecycleOwner.registry;
            // ON_PAUSE is sent only when activeCount is zero. ON_STOP also needs startedCounter to
            // be zero and pauseSent set, so it never goes out here before a pause.
            if (activeCount == 0) {
               lifecycleOwner.pauseSent = true;
               Lifecycle.Event event = Lifecycle.Event.ON_PAUSE;
               registry.handleLifecycleEvent(event);
            }

            if (lifecycleOwner.startedCounter != 0) {
               break label87;
            }

            if (lifecycleOwner.pauseSent) {
               Lifecycle.Event stopEvent = Lifecycle.Event.ON_STOP;
               registry.handleLifecycleEvent(stopEvent);
               lifecycleOwner.stopSent = true;
            }
         }

         return;
      case 5:
         AppIntroBase.goToNextSlide((AppIntroBase)this.target);
         break;
      case 6:
         MainActivity mainActivity = (MainActivity)this.target;
         mainActivity.binding.swipe.setRefreshing(true);
         break;
      default:
         ScanService service = (ScanService)this.target;
         Log.e("Service", "Service is running...");
         service.updateProgress(0, 0, "Mengumpulkan data APK", " ");
         PackageManager packageManager = Aplikasi.contextProvider.getContext().getPackageManager();
         List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
         int ff = 0;
         NotificationCompat.Builder notification;
         NotificationManager notificationManager;
         // With no packages, the loop and the result notification are skipped, and ff stays 0.
         if (!installedPackages.isEmpty()) {
            JSONArray jsonApp = new JSONArray();
            int sumAll = installedPackages.size();
            Log.d("BPK", "ada " + sumAll + " app");
            int scanned = 0;
            boolean stopped = false;

            for(PackageInfo pack : installedPackages) {
               File stopSign;
               // The stop file is checked before each package, so a stop takes effect between
               // packages. The file is not deleted here.
               if ((stopSign = new File(service.getCacheDir(), "stop.txt")).exists()) {
                  service.stopForeground(Service.STOP_FOREGROUND_DETACH);
                  service.stopForeground(true);
                  service.stopSelf();
                  stopped = true;
                  break;
               }

               // ff counts every package visited, including skipped system apps, so the progress
               // runs over all packages.
               ff++;
               // Skip system apps and updated system apps
               if ((pack.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) <= 0) {
                  try {
                     String packageName = pack.packageName;
                     String label = packageManager.getApplicationLabel(pack.applicationInfo).toString();

                     String installer;
                     try {
                        // String.valueOf turns a null installer into "null", so a package with no
                        // recorded installer is scanned.
                        installer = String.valueOf(
                        	Build.VERSION.SDK_INT >= 30
                           		? packageManager.getInstallSourceInfo(packageName).getInstallingPackageName()
                           		: packageManager.getInstallerPackageName(packageName));
                     } catch (Exception e) {
                        e.printStackTrace();
                        installer = "";
                     }

                     Log.d("BPK", packageName + " " + installer);
                     // Packages from the two listed installers and the listed package name are not
                     // scanned, but they still advance the progress.
                     if (!installer.equals("com.android.vending") && !installer.equals("com.amazon.venezia") && !packageName.equals("com.example.scanner")) {
                        service.updateProgress(ff, sumAll, "BAPAK Periksa : " + label, "Aplikasi " + ff + " dari " + sumAll + " (Aplikasi sistem akan dilewat)");
                        File apk = new File(pack.applicationInfo.publicSourceDir);
                        PackageInfo packag = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                        String permissionList = "";
                        if (packag.requestedPermissions != null) {
                        	for(String permission : packag.requestedPermissions) {
                        		permissionList += permission + " ";
                        	}
                        }

                        // Only packages whose APK file exists count toward scanned.
                        if (apk.exists()) {
                           ++scanned;
                           JSONObject data = new JSONObject();
                           data.put("name", label);
                           data.put("package", packageName);
                           ScanService.addPermissionWarnings(permissionList, data);
                           service.scanApk(apk, data);
                           // Only results that carry at least one of these three keys are kept for
                           // the notification and the result file.
                           if (data.has("virus") || data.has("dicurigai") || data.has("bahaya")) {
                              jsonApp.put(data);
                           }
                        }
                     } else {
                        service.updateProgress(ff, sumAll, "BAPAK Periksa : " + label, "Aplikasi " + ff + " dari " + sumAll + " (Aplikasi sistem akan dilewat)");
                     }
                  } catch (PackageManager.NameNotFoundException notFound) {
                     notFound.printStackTrace();
                  }
               }
            }

            // A stopped scan skips the result notification and the result file
            if (!stopped) {
               // Every read of curNotification is checked. A null ends the task with an exception
               // before anything is posted.
               if (service.curNotification == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("curNotification");
                  throw null;
               }

               service.curNotification.setContentTitle("Pemeriksaan selesai");
               if (jsonApp.length() > 0) {
                   if (service.curNotification == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("curNotification");
                      throw null;
                   }

                  service.curNotification.setContentText(jsonApp.length() + " Aplikasi dicurigai, mohon diperiksa");
                  i = new Intent(Aplikasi.contextProvider.getContext(), HasilScanActivity.class);
                  PendingIntent pendingIntent = PendingIntent.getActivity(Aplikasi.contextProvider.getContext(), 1, i, PendingIntent.FLAG_IMMUTABLE);
                   if (service.curNotification == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("curNotification");
                      throw null;
                   }

                       service.curNotification.mContentIntent = pendingIntent;
               } else if (service.curNotification != null) {
                   service.curNotification.setContentText("Tidak ada aplikasi yang dicurigai");
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("curNotification");
                  throw null;
               }

               if (service.curNotification == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("curNotification");
                  throw null;
               }

               service.curNotification.mNotification.tickerText = NotificationCompat.Builder.limitCharSequenceLength("");
               notification = service.curNotification;
               if (notification == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("curNotification");
                  throw null;
               }

               notification.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
               notification = service.curNotification;
               if (notification == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("curNotification");
                  throw null;
               }
               notification.setFlag(Notification.FLAG_AUTO_CANCEL, true);
               notificationManager = service.getSystemService(NotificationManager.class);

               notification = service.curNotification;
               if (notification == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("curNotification");
                  throw null;
               }

               // The final notify below uses the same id 1001, so its notification replaces this
               // one.
               notificationManager.notify(1001, notification.build());
               // Overwritten on each completed scan. It holds only flagged apps, "[]" when none. A
               // write failure is only logged.
               File hasil = new File(service.getFilesDir(), "hasil.json");
               String json = jsonApp.toString();

               try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(hasil))) {
                  writer.write(json);
               } catch (IOException e) {
                  Log.e("Exception", "File write failed: " + e);
               }
               // After a completed scan the final count is the number of APKs scanned. A stopped
               // scan reports the packages visited.
               ff = scanned;
            }
         }

         service.curNotification.setContentTitle("Pemeriksaan Selesai");
         service.curNotification.setContentText(ff + " aplikasi diperiksa");
         service.curNotification.mProgressMax = 0;
         service.curNotification.mProgress = 100;
         service.curNotification.mProgressIndeterminate = false;
         service.curNotification.setFlag(Notification.FLAG_ONGOING_EVENT, false);
         service.curNotification.setFlag(Notification.FLAG_AUTO_CANCEL, true);

         notificationManager = service.getSystemService(NotificationManager.class);
         notification = service.curNotification;
         if (notification == null) {
            Intrinsics.throwUninitializedPropertyAccessException("curNotification");
            throw null;
         }

         notificationManager.notify(1001, notification.build());
         // Cleared on every normal exit of this task, including a stopped scan and an empty
         // package list.
         Aplikasi.scanIntent = null;
      }
      } catch (Throwable thrown) {
         // Checked exceptions (e.g. from JSONObject.put) are passed on unchanged
         throw rethrow(thrown);
      }
   }

   /**
    * The cast to T is unchecked and erased, so the original Throwable is thrown as is. It never
    * returns, and the RuntimeException return type only lets callers write throw.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
