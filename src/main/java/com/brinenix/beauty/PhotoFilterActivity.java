/*
 * Serves as the app's home screen. It wires five buttons that open the camera, the image or video
 * picker, a store page and a list of other apps, and each of them first passes an asynchronous
 * connectivity check. At startup it sets a spannable title, asks the consent SDK for the ad mode,
 * fetches the other-apps list into a static field on CameraApplication, shows a native ad, probes
 * GL extensions and writes a preference flag. Permission and picker results come back through
 * onRequestPermissionsResult and onActivityResult, keyed by the request codes in the fields and
 * the literals 7, 8 and 444, and lead on to ImageviewActivity, VideoActivity or CameraActivity.
 * Consent callbacks choose personalized or non-personalized ads before interstitials are
 * initialised.
 */
package com.brinenix.beauty;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.codec.strings.StringDecoder;
import com.facebook.ads.NativeAdLayout;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.brinenix.beauty.utils.InternetCheck;
import com.brinenix.beauty.utils.Utils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public  class PhotoFilterActivity extends Activity implements PhotoActions {


    private Button cameraBtn;
    private Button galleryBtn;
    private Button videoBtn;
    private Button proBtn;
    private Button otherappsBtn;

    /**
     * Request codes passed to requestPermissions; onRequestPermissionsResult switches on them to
     * resume the action that asked: 111 opens the camera, 112 the image picker, 113 the video
     * picker.
     */
    private static final int galleryPermissionCode = 112;
    private static final int cameraPermissionCode = 111;
    private static final int videoPermissionCode = 113;
    /**
     * Set on the first back press, so the next press falls through to the default back handling.
     */
    private boolean backPressedToExitOnce = false;
    /**
     * Kept so that showForm can display the form after its asynchronous load in requestConsent
     * finishes; null until requestConsent builds it.
     */
    private ConsentForm form;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        SpannableString s = new SpannableString(getResources().getString(R.string.app_name));

        // The span runs from 0 to the full length, so a tap anywhere on the title reaches
        // TitleClickSpan.
        s.setSpan(new TitleClickSpan(this, StringDecoder.decode("")), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setTitle(s);

        // Starts an asynchronous consent lookup; its callbacks pick the ad mode and initialise
        // interstitials later, possibly after the rest of onCreate has run.
        checkForConsent();

        // Fetches the other-apps list in the background. Only a non-null body replaces the shared
        // static list that onBackPressed checks; a failure leaves that list as it was.
        Call<ArrayList<OtherApp>> appslist = CameraApplication.baseApiService.listApps();
        appslist.enqueue(new Callback<ArrayList<OtherApp>>() {
            @Override
            public void onResponse(Call<ArrayList<OtherApp>> call, Response<ArrayList<OtherApp>> response) {
                if (response.body() != null) {
                    CameraApplication.otherAppsList = response.body();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<OtherApp>> call, Throwable t) {

            }
        });

        NativeAdLayout view = findViewById(R.id.native_ad_container);
        Utils.showNativeAd(this, view);

        // Runs on the main thread before the buttons are wired, so onCreate waits for the GL
        // set-up and teardown.
        checkGlSupport();

        logError();

        // Reads one flag with a default of true and, when it is set, writes false under a key from
        // a separate decode call; commit writes synchronously.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (preferences.getBoolean(GlHelper.decode(""), true)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(StringDecoder.decode(""), false);
            editor.commit();

        }

        cameraBtn = findViewById(R.id.button_camera);
        galleryBtn = findViewById(R.id.button_gallery);
        videoBtn = findViewById(R.id.button_video);
        proBtn = findViewById(R.id.button_pro);
        otherappsBtn = findViewById(R.id.button_other_apps);

        // Other apps need the network: InternetCheck reports through the consumer, and only a true
        // result opens OtherApps, while false shows a long toast.
        otherappsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new InternetCheck(new InternetCheck.Consumer() {
                    @Override
                    public void accept(final Boolean internet) {
                        if (!internet) {
                            Toast.makeText(PhotoFilterActivity.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(PhotoFilterActivity.this, OtherApps.class);
                            startActivity(intent);
                        }


                    }

                });
            }
        });
        // One asset font is loaded once and shared by all five buttons.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), GlHelper.decode(""));

        cameraBtn.setTypeface(custom_font);
        galleryBtn.setTypeface(custom_font);
        videoBtn.setTypeface(custom_font);
        proBtn.setTypeface(custom_font);
        otherappsBtn.setTypeface(custom_font);

        galleryBtn.setOnClickListener(new GalleryButtonListener());

        cameraBtn.setOnClickListener(new CameraButtonListener());

        videoBtn.setOnClickListener(new VideoButtonListener());

        proBtn.setOnClickListener(new ProButtonListener());

        // Below API 18 (JELLY_BEAN_MR2) the video button is hidden, so the video flow cannot start
        // on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            videoBtn.setVisibility(View.GONE);
        }

        // AppInitializer runs last, after every view and listener is set.
        AppInitializer.init(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i = new Intent(this, SettingsActivity.class);
        startActivity(i);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        if (backPressedToExitOnce) {
            super.onBackPressed();
        } else {
            this.backPressedToExitOnce = true;
            if (CameraApplication.otherAppsList.size() > 0) {
                Utils.showOtherAppsPopup(this);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Opens the picker directly when the permission is held; otherwise it requests a single
     * permission under code 112, and onRequestPermissionsResult opens the picker once it is
     * granted.
     */
    public void openGallery() {
        int permissionCode = ContextCompat.checkSelfPermission(this, StringDecoder.decode(""));
        if (permissionCode == PackageManager.PERMISSION_GRANTED) {
            pickImage();

        } else {
            ArrayList<String> permissionArr = new ArrayList<>();
            permissionArr.add(GlHelper.decode(""));
            ActivityCompat.requestPermissions(this, permissionArr.toArray(new String[permissionArr.size()]), galleryPermissionCode);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // An empty result array means the request was interrupted, so nothing is resumed.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            // The camera needs the whole batch: any single denial among the results returns
            // without opening the camera.
            case cameraPermissionCode: {
                for (int permissionResult : grantResults) {
                    if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                openCamera();


            }
            break;
            case galleryPermissionCode: {
                // Gallery and video each request a single permission, so only the first result is
                // checked.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                }
            }
            break;
            case videoPermissionCode: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickVideo();

                }
            }
            break;
            // Codes this class did not issue go to the default handler.
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void logDebug() {
        // Writes one debug line, with the tag and message both taken from the decoders.
        Log.d(GlHelper.decode(""), StringDecoder.decode(""));
    }

    /**
     * Matisse picker for one uncounted image in any orientation, with Glide thumbnails at 0.85
     * scale; the result comes back to onActivityResult under request code 7.
     */
    private void pickImage() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())

                .forResult(7);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results fall into the empty branch and are ignored for every request
        // code.
        if (resultCode != RESULT_OK) {

        } else if (requestCode == 7) {
            // Code 7 is the image picker. The first selected Uri is queried for two columns, read
            // as a path string and an orientation int, and both are passed as extras to
            // ImageviewActivity.
            List<Uri> mSelected = Matisse.obtainResult(data);
            Log.d(GlHelper.decode(""), StringDecoder.decode("") + mSelected);
            Uri uri = null;
            if (mSelected != null && mSelected.size() > 0) {
                uri = mSelected.get(0);
            }

            String[] filePathColumn = {GlHelper.decode(""), StringDecoder.decode("")};

            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);

            if (cursor != null) {
                // Only the first row is read, and the cursor is closed before the next activity
                // starts.
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String imgPath = cursor.getString(columnIndex);

                int orientation = cursor.getInt(cursor.getColumnIndex(filePathColumn[1]));

                cursor.close();
                Intent resourceToBeOpenedIntent = new Intent(getApplicationContext(), ImageviewActivity.class);
                resourceToBeOpenedIntent.putExtra(GlHelper.decode(""), imgPath);
                resourceToBeOpenedIntent.putExtra(StringDecoder.decode(""), orientation);

                startActivity(resourceToBeOpenedIntent);
            }
        } else if (requestCode == 444) {
            // Code 444 takes its Uri from data.getData() and reads the same two columns as code 7.
            // Here ImageviewActivity is started for result 300, and a null cursor shows a short
            // toast instead.
            String[] filePathColumn = {GlHelper.decode(""), StringDecoder.decode("")};
            Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String imgPath = cursor.getString(columnIndex);
                int orientation = cursor.getInt(cursor.getColumnIndex(filePathColumn[1]));
                cursor.close();

                Intent resourceToBeOpenedIntent = new Intent(getApplicationContext(), ImageviewActivity.class);
                resourceToBeOpenedIntent.putExtra(GlHelper.decode(""), imgPath);
                resourceToBeOpenedIntent.putExtra(StringDecoder.decode(""), orientation);

                startActivityForResult(resourceToBeOpenedIntent, 300);

            } else {
                Toast.makeText(getApplicationContext(), GlHelper.decode(""), Toast.LENGTH_SHORT).show();

            }


        } else if (requestCode == 8) {
            // Code 8 is the video picker. The first selected Uri is not queried; it goes as an
            // extra to VideoActivity, which is started for result 300.
            List<Uri> mSelected = Matisse.obtainResult(data);
            Log.d(StringDecoder.decode(""), GlHelper.decode("") + mSelected);
            Uri uri = null;
            if (mSelected != null && mSelected.size() > 0) {
                uri = mSelected.get(0);

            }
            Intent resourceToBeOpenedIntent = new Intent(this, VideoActivity.class);

            resourceToBeOpenedIntent.putExtra(StringDecoder.decode(""), uri);

            startActivityForResult(resourceToBeOpenedIntent, 300);

        }


    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Uses the same picker settings as pickImage but for videos, and returns under code 8.
     */
    private void pickVideo() {
        Matisse.from(this)
                .choose(MimeType.ofVideo())
                .countable(false)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())

                .forResult(8);
    }

    /**
     * Writes one error-level line, with the tag and message taken from the decoders.
     */
    private void logError() {
        Log.e(StringDecoder.decode(""), GlHelper.decode(""));
    }

    /**
     * Checks three permissions. If any one is missing, it requests a batch of three together under
     * code 111; when all are held, it opens the camera directly.
     */
    public void requestCameraPermissions() {
        int cameraPermissionCheck = ContextCompat.checkSelfPermission(this, GlHelper.decode(""));
        int externalStoragePermissionCheck = ContextCompat.checkSelfPermission(this,
                StringDecoder.decode(""));
        int microphonePermissionCheck = ContextCompat.checkSelfPermission(this, GlHelper.decode(""));

        if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED ||
                externalStoragePermissionCheck != PackageManager.PERMISSION_GRANTED ||
                microphonePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            ArrayList<String> permissionArr = new ArrayList<>();

            permissionArr.add(StringDecoder.decode(""));
            permissionArr.add(GlHelper.decode(""));
            permissionArr.add(StringDecoder.decode(""));


            String[] strings = permissionArr.toArray(new String[permissionArr.size()]);
            ActivityCompat.requestPermissions(this, strings,
                    cameraPermissionCode);

        } else {
            openCamera();
        }
    }

    // Creates a small offscreen GL surface to read the supported GL extensions
    private void checkGlSupport() {
        // glGetString reads from the GL context current on this thread, so it has to run after
        // create and before destroy.
        GlHelper glHelper = new GlHelper(null, 2);
        GlSurfaceHelper glSurfaceHelper = new GlSurfaceHelper(glHelper, 1, 1);
        glSurfaceHelper.create();
        String glExtensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
        Log.e(GlHelper.decode(""), glExtensions);
        // The extension string is handed to KeyDecoder before teardown, and the surface is
        // destroyed before the helper is terminated, the reverse of the creation order.
        KeyDecoder.setGlExtensions(glExtensions);
        glSurfaceHelper.destroy();
        glHelper.terminate();
    }


    /**
     * Requests one permission under code 113 when it is missing; otherwise it opens the video
     * picker straight away.
     */
    public void requestVideoPermission() {
        int storagePermissionCheck = ContextCompat.checkSelfPermission(this, StringDecoder.decode(""));

        if (storagePermissionCheck != PackageManager.PERMISSION_GRANTED) {

            ArrayList<String> permissionArr = new ArrayList<>();
            permissionArr.add(GlHelper.decode(""));
            String[] request = permissionArr.toArray(new String[permissionArr.size()]);
            ActivityCompat.requestPermissions(PhotoFilterActivity.this, request,
                    videoPermissionCode);
        } else {
            pickVideo();
        }
    }

    /**
     * Shows an interstitial when a network is reported and a short toast otherwise.
     */
    public void openMoreApps() {
        if (isNetworkAvailable()) {
            InterstitialHelper.show(this);
        } else {
            Toast.makeText(this, GlHelper.decode(""), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * True whenever the system reports an active network; isConnected is not consulted.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(StringDecoder.decode(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Starts CameraActivity for result with code 300, the same code used when starting
     * ImageviewActivity and VideoActivity.
     */
    private void openCamera() {
        Intent i = new Intent(getApplicationContext(), CameraActivity.class);

        startActivityForResult(i, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Asks the consent SDK for the status with a one-entry publisher array. An unknown status
     * opens the form only for requests in the EEA or from an unknown location; elsewhere
     * personalized ads are chosen. A failed update sets no ad mode and initialises no
     * interstitial.
     */
    private void checkForConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {""};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                switch (consentStatus) {
                    case UNKNOWN:
                        if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                            requestConsent();
                        } else {
                            showPersonalizedAds();
                        }
                        break;
                    case NON_PERSONALIZED:
                        showNonPersonalizedAds();
                        break;
                    case PERSONALIZED:
                        showPersonalizedAds();
                        break;
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });
    }

    /**
     * A malformed privacy link is only logged, and privacyUrl stays null for the builder. The form
     * offers personalized, non-personalized and ad-free choices and is shown only after it
     * finishes loading.
     */
    private void requestConsent() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(getResources().getString(R.string.privacy_policy_link));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        form = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        showForm();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Choosing ad-free skips both ad setups; an unknown status after closing
                        // is treated as non-personalized.
                        if (!userPrefersAdFree) {
                            // Consent form was closed.
                            switch (consentStatus) {
                                case UNKNOWN:
                                    showNonPersonalizedAds();
                                    break;
                                case NON_PERSONALIZED:
                                    showNonPersonalizedAds();
                                    break;
                                case PERSONALIZED:
                                    showPersonalizedAds();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }

                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        this.form.load();
    }

    /**
     * The flag is written before initInterstitialForAdmob is called; the two ad paths differ only
     * in this value.
     */
    private void showPersonalizedAds() {
        CameraApplication.showPersonalizedAds = true;
        CameraApplication.initInterstitialForAdmob(this);
    }

    private void showNonPersonalizedAds() {
        CameraApplication.showPersonalizedAds = false;
        CameraApplication.initInterstitialForAdmob(this);

    }

    /**
     * Guards against a call before requestConsent has built the form.
     */
    private void showForm() {
        if (this.form != null) {
            this.form.show();
        }
    }

    public void unusedHook() {}

    /**
     * Store button: with a network, it shows an interstitial and then starts an activity whose Uri
     * is built from the package name. If no activity handles the first intent, a second intent is
     * tried.
     */
    class ProButtonListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            new InternetCheck(new InternetCheck.Consumer() {
                @Override
                public void accept(final Boolean internet) {
                    if (!internet) {
                        Toast.makeText(PhotoFilterActivity.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                    } else {
                        Utils.showAdmobInterstitial(PhotoFilterActivity.this);

                        String pack = getPackageName();
                        try {
                            startActivity(new Intent("",
                                    Uri.parse("" + pack)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent("",
                                    Uri.parse("" +
                                            pack)));
                        }
                    }
                }

            });

        }


    }

    /**
     * Gallery button: it calls openGallery only after a successful connectivity check, and shows a
     * long toast otherwise.
     */
    class GalleryButtonListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {

            new InternetCheck(new InternetCheck.Consumer() {
                @Override
                public void accept(final Boolean internet) {
                    if (!internet) {
                        Toast.makeText(PhotoFilterActivity.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                    } else {
                        openGallery();
                    }
                }

            });

        }
    }

    /**
     * Camera button: it uses the same connectivity gate, then requests the three-permission batch
     * or opens the camera.
     */
    class CameraButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            new InternetCheck(new InternetCheck.Consumer() {
                @Override
                public void accept(final Boolean internet) {
                    if (!internet) {
                        Toast.makeText(PhotoFilterActivity.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                    } else {
                        requestCameraPermissions();
                    }
                }
            });


        }

    }


    /**
     * Video button: it uses the same gate, then requests the single video permission or opens the
     * picker; below API 18 the button is hidden.
     */
    class VideoButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            new InternetCheck(new InternetCheck.Consumer() {
                @Override
                public void accept(final Boolean internet) {
                    if (!internet) {
                        Toast.makeText(PhotoFilterActivity.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                    } else {
                        requestVideoPermission();

                    }
                }
            });
        }

    }
}
