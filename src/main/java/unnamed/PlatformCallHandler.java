/*
 * Routes many unrelated callbacks through one class. Each instance pairs a delegate in target with
 * a kind number, and every interface method casts target to the type it expects and forwards to
 * it. Camera frames come in through onImageAvailable and analyzeImage, where they are filtered or
 * throttled before ML Kit barcode scanning, and scan tasks report back through onSuccess and
 * onComplete. A Flutter method channel reaches onMethodCall, which dispatches printer, storage,
 * network, icon and update commands using the activity and its application context. Each instance
 * must be built with the target type that matches the method that will be called on it.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.Image;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import androidx.core.content.FileProvider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.common.InputImage;
import com.selveto.posbilling.MainActivity;

import io.flutter.view.TextureRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance serves only the callback its target was built for; calling an interface method whose
 * expected target type differs throws ClassCastException at the cast.
 */
public final class PlatformCallHandler implements MessageReply, SurfaceRequestListener, AsyncTransform, ChannelMessageHandler, ImageAvailableListener, FrameAnalyzer, OnSuccessListener, ResultMapper, OnCompleteListener, ZoomSuggestionOptions.ZoomCallback, CallHandler {
    /**
     * Selects a variant where one interface method has several: onImageAvailable treats 5 as the
     * draining path and onSuccess treats 7 as the barcode success path, and every other value
     * takes the default branch.
     */
    public final int kind;
    /**
     * The delegate every method forwards to; its runtime type must match the method being called.
     */
    public final Object target;

    /**
     * Builds the kind-6 instance used by setupSurface, keeping only the surface producer as
     * target.
     */
    public PlatformCallHandler(BarcodeScannerController controller, TextureRegistry.SurfaceProducer surfaceProducer) {
        this.kind = 6;
        this.target = surfaceProducer;
    }

    @Override
    public void onKeyEventHandled(Object reply) {
        // The reply is read from a JSON object's handled field; a null reply or a missing field
        // leaves handled false, so the key event is reported as unhandled.
        PlatformCallHandler outer = (PlatformCallHandler) this.target;
        boolean handled = false;
        if (reply != null) {
            try {
                handled = ((JSONObject) reply).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyResponseCallback) outer.target).onKeyHandled(handled);
    }

    @Override
    public void setupSurface(CameraSurfaceRequest request) {
        TextureRegistry.SurfaceProducer surfaceProducer = (TextureRegistry.SurfaceProducer) this.target;
        request.getClass();
        surfaceProducer.setCallback(new IndexedCallback(request, 18));
        // The producer is sized to the requested resolution before its surface is taken, so a
        // 1280x720 request hands over a surface from a 1280x720 producer.
        surfaceProducer.setSize(request.resolution.getWidth(), request.resolution.getHeight());
        Surface surface = surfaceProducer.getSurface();
        surface.getClass();
        // Each request gets a new single-thread executor for its completion consumer, and that
        // consumer is given the same surface that was provided.
        request.provideSurface(surface, Executors.newSingleThreadExecutor(), new IndexedConsumer(surface, 1));
    }

    @Override
    public FutureValue apply(Object input) {
        // Delegates to the wrapped function and casts its result, so the function must return a
        // FutureValue or the cast fails.
        return (FutureValue) ((TransformFunction) this.target).invoke(input);
    }

    @Override
    public void onImageAvailable(ImageReaderHandle reader) {
        switch (kind) {
            // Kind 5 raises the pending count under the drainer's lock before draining, so the
            // count already includes this arrival when drain runs.
            case 5:
                ImageDrainer drainer = (ImageDrainer) target;
                synchronized (drainer.lock) {
                    drainer.pendingCount++;
                }
                drainer.drain(reader);
                return;
            default:
                // The default path keeps a small rolling buffer of frames taken with settled
                // camera state.
                CaptureController controller = (CaptureController) target;
                reader.getClass();
                try {
                    // acquireLatestImage can return null when no frame is ready; that case returns
                    // without touching the buffer.
                    CameraImage image = reader.acquireLatestImage();
                    if (image != null) {
                        ImageRingBuffer buffer = controller.buffer;
                        buffer.getClass();
                        ImageMetadata metadata = image.getInfo();
                        // Only images whose metadata carries a capture result can pass the check
                        // below; any other metadata yields a null result and the image is closed.
                        CaptureResultInfo result = metadata instanceof CameraImageMetadata ? ((CameraImageMetadata) metadata).captureResult : null;
                        // Only frames with settled focus, exposure and white balance are kept
                        if (result == null || ((result.getAfState() != FocusState.LOCKED_FOCUSED && result.getAfState() != FocusState.PASSIVE_FOCUSED) || (result.getAeState() != ExposureState.CONVERGED || result.getAwbState() != WhiteBalanceState.CONVERGED))) {
                            // A rejected frame is closed here because nothing else holds a
                            // reference to it.
                            image.close();
                        } else {
                            CameraImage evicted = null;
                            // The buffer holds at most three images with the newest at the front:
                            // when a settled frame arrives while three are queued, the oldest is
                            // evicted first, so the size stays at three.
                            synchronized (buffer.lock) {
                                if (buffer.images.size() >= 3) {
                                    evicted = buffer.evictOldest();
                                }
                                buffer.images.addFirst(image);
                            }
                            // The evicted frame is closed so that its buffer goes back to the
                            // image reader.
                            if (evicted != null) {
                                evicted.close();
                            }
                        }
                    }
                    return;
                } catch (IllegalStateException e) {
                    if (LogConfig.isErrorLoggable()) {
                        Log.e("CXCP", "Failed to acquire latest image");
                    }
                    return;
                }
        }
    }

    @Override
    public void analyzeImage(AnalyzedFrame frame) {
        ImageMetadata metadata = frame.info;
        BarcodeScannerController controller = (BarcodeScannerController) this.target;
        Image mediaImage = frame.proxy.getImage();
        // Without an underlying media image there is nothing to scan, so the frame is closed and
        // skipped.
        if (mediaImage == null) {
            frame.close();
            return;
        }
        DetectionSpeed speed = controller.detectionSpeed;
        TransformFunction errorCallback = controller.errorCallback;
        // At NORMAL speed only one frame is scanned per timeout window: while throttled is set,
        // later frames are closed unscanned.
        if (speed == DetectionSpeed.NORMAL && controller.throttled) {
            frame.close();
            return;
        }
        if (speed == DetectionSpeed.NORMAL) {
            // The flag is set before a runnable is posted to the main looper after timeoutMillis;
            // other speeds never set it here.
            controller.throttled = true;
            new Handler(Looper.getMainLooper()).postDelayed(new IndexedRunnable(controller, 23), controller.timeoutMillis);
        }
        // The holder and the finished flag are shared by every exit path below, so each path can
        // finish the same frame and processed bitmap.
        ValueHolder bitmapHolder = new ValueHolder();
        AtomicBoolean finished = new AtomicBoolean(false);
        InputImage inputImage;
        try {
            if (controller.useBitmapPath) {
                // On the bitmap path the raw frame bitmap is recycled after processing even if
                // processing throws; only the processed copy in the holder is passed on.
                Bitmap frameBitmap = FrameConverter.toBitmap(frame);
                try {
                    bitmapHolder.value = BitmapProcessor.process(frameBitmap);
                } finally {
                    frameBitmap.recycle();
                }
                // Both paths take the rotation from the frame metadata, so the scanner receives
                // the frame's orientation.
                inputImage = InputImage.fromBitmap((Bitmap) bitmapHolder.value, metadata.getRotationDegrees());
            } else {
                inputImage = (InputImage) controller.imageConverter.invoke(mediaImage, metadata.getRotationDegrees());
            }
        } catch (Exception e) {
            BarcodeScannerController.finishFrame(finished, bitmapHolder, frame);
            String localizedMessage = e.getLocalizedMessage();
            errorCallback.invoke(localizedMessage == null ? e.toString() : localizedMessage);
            return;
        }
        BarcodeScanner barcodeScanner = controller.scanner;
        // With no scanner configured, the frame is finished quietly and no error is reported.
        if (barcodeScanner == null) {
            BarcodeScannerController.finishFrame(finished, bitmapHolder, frame);
            return;
        }
        try {
            Task task = barcodeScanner.process(inputImage);
            ScanSuccessHandler successHandler = new ScanSuccessHandler(controller, frame, inputImage, finished, bitmapHolder);
            // The success, failure and cancel listeners each get the frame, flag and holder, so
            // whichever outcome fires can finish the frame; success is wrapped in a kind-7 handler
            // so onSuccess routes it to ScanSuccessHandler.
            task.addOnSuccessListener(new PlatformCallHandler(successHandler, 7)).addOnFailureListener(new ScanFailureHandler(controller, finished, bitmapHolder, frame)).addOnCanceledListener(new ScanCancelHandler(finished, bitmapHolder, frame));
        } catch (Exception e) {
            BarcodeScannerController.finishFrame(finished, bitmapHolder, frame);
            String localizedMessage = e.getLocalizedMessage();
            errorCallback.invoke(localizedMessage == null ? e.toString() : localizedMessage);
        }
    }

    @Override
    public void resolveMultiFactorSignIn(Object message, ReplyHandle reply) {
        MultiFactorApi api = (MultiFactorApi) this.target;
        message.getClass();
        // The message must be a list holding the resolver id, optional phone credential arguments
        // and an assertion id, in that order; a null list or a null resolver id fails at the
        // getClass checks.
        List args = (List) message;
        Object resolverIdArg = args.get(0);
        resolverIdArg.getClass();
        String resolverId = (String) resolverIdArg;
        PhoneCredentialArgs credentialArgs = (PhoneCredentialArgs) args.get(1);
        String assertionId = (String) args.get(2);
        IndexedFunction callback = new IndexedFunction(17, reply);
        ((MultiFactorPlugin) api).getClass();
        // Resolvers are looked up by id in a static map shared across calls; an unknown id replies
        // with a failure outcome instead of throwing.
        ResolverEntry entry = (ResolverEntry) MultiFactorPlugin.resolvers.get(resolverId);
        if (entry == null) {
            CallOutcome outcome = new CallOutcome(Failures.create(new Exception("Resolver not found")));
            callback.invoke(new OutcomeReply(outcome));
            return;
        }
        // A supplied verification id and code build a new phone assertion; otherwise a stored
        // assertion is fetched by assertionId, and a missing one fails at the next line.
        FactorAssertion assertion = credentialArgs != null ? new PhoneFactorAssertion(PhoneCredential.create(credentialArgs.verificationId, credentialArgs.verificationCode)) : (FactorAssertion) MultiFactorPlugin.assertions.get(assertionId);
        assertion.getClass();
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(AuthApp.forName(entry.appName));
        SessionInfo session = entry.session;
        AuthOptions options = entry.options;
        AuthApp app = firebaseAuth.app;
        AuthBackend backend = firebaseAuth.backend;
        Checks.checkNotNull(session);
        Task task;
        // Both branches build the same sign-in request on the resolver's session id; the phone
        // branch passes a null tenant and runs the environment check, while the TOTP branch passes
        // the tenant held by the auth instance.
        if (assertion instanceof PhoneFactorAssertion) {
            PhoneFactorAssertion phoneAssertion = (PhoneFactorAssertion) assertion;
            String sessionId = session.id;
            Checks.checkNotEmpty(sessionId);
            AuthResultCallback resultCallback = new AuthResultCallback(firebaseAuth);
            AuthEnvironment.check();
            AuthRequest request = new MultiFactorSignInRequest(phoneAssertion, sessionId, null);
            request.setApp(app);
            request.callback = resultCallback;
            // Options stored with the resolver, if any, are attached to the request.
            if (options != null) {
                request.options = options;
            }
            task = backend.execute(request);
        } else {
            // Any other assertion type goes to Diagnostics.fail and returns without building a
            // request.
            if (!(assertion instanceof TotpFactorAssertion)) {
                Diagnostics.fail("multiFactorAssertion must be either PhoneMultiFactorAssertion or TotpMultiFactorAssertion.");
                return;
            }
            TotpFactorAssertion totpAssertion = (TotpFactorAssertion) assertion;
            String sessionId = session.id;
            Checks.checkNotEmpty(sessionId);
            String tenantId = firebaseAuth.tenantId;
            AuthResultCallback resultCallback = new AuthResultCallback(firebaseAuth);
            AuthRequest request = new MultiFactorSignInRequest(totpAssertion, sessionId, tenantId);
            request.setApp(app);
            request.callback = resultCallback;
            if (options != null) {
                request.options = options;
            }
            task = backend.execute(request);
        }
        // The result passes through a continuation bound to the resolver entry before the
        // completion listener hands it to the reply callback.
        task.continueWithTask(new IndexedContinuation(entry, 28)).addOnCompleteListener(new IndexedCompleteListener(callback, 17));
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // Closes the scanner once the task completes, whether it succeeded, failed or was
        // cancelled.
        BarcodeScanner barcodeScanner = (BarcodeScanner) this.target;
        task.getClass();
        barcodeScanner.close();
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        switch (kind) {
            // Kind 7 forwards barcode results to the scan success handler; any other kind treats
            // target as a plain TransformFunction.
            case 7:
                ((ScanSuccessHandler) target).invoke(result);
                break;
            default:
                ((TransformFunction) target).invoke(result);
                break;
        }
    }

    @Override // com.google.mlkit.vision.barcode.ZoomSuggestionOptions.ZoomCallback
    public boolean setZoom(float zoomRatio) {
        ScannerHandler scannerHandler = (ScannerHandler) this.target;
        try {
            BarcodeScannerController controller = scannerHandler.controller;
            controller.getClass();
            CameraHandle camera = controller.camera;
            // With no camera the method returns false and declines the zoom suggestion; with a
            // camera it returns true even when there is no control to apply the ratio to.
            if (camera == null) {
                throw new NoCameraException();
            }
            CameraControlHandle control = camera.getControl();
            if (control != null) {
                ((CameraControlImpl) control).setZoomRatio(zoomRatio);
            }
            return true;
        } catch (NoCameraException e) {
            return false;
        }
    }

    @Override
    public void onMethodCall(ChannelCall call, CallResult result) {
        // Print, USB permission and downloads jobs pass result to submitPrintJob instead of
        // replying here; the other methods reply inline.
        MainActivity mainActivity = (MainActivity) this.target;
        call.getClass();
        Context applicationContext = mainActivity.getApplicationContext();
        applicationContext.getClass();
        try {
            String method = call.method;
            // Dispatch goes by the hash of the name and is then confirmed with equals, so an
            // unknown name whose hash matches a known one still gets notImplemented.
            switch (method.hashCode()) {
                case -2023840146:
                    if (!method.equals("printer.usbList")) {
                        result.notImplemented();
                        return;
                    }
                    Iterable<UsbPrinterInfo> usbPrinters = UsbPrinters.listPrinters(applicationContext);
                    // Each USB printer becomes a map of name, address, looksLikePrinter and
                    // permitted, in a list pre-sized through CollectionSizes.sizeOrDefault.
                    ArrayList usbList = new ArrayList<>(CollectionSizes.sizeOrDefault(usbPrinters));
                    Iterator<UsbPrinterInfo> iterator = usbPrinters.iterator();
                    while (iterator.hasNext()) {
                        UsbPrinterInfo usbPrinter = iterator.next();
                        usbList.add(MapBuilder.of(new UsbPair[]{new UsbPair("name", usbPrinter.name), new UsbPair("address", usbPrinter.address), new UsbPair("looksLikePrinter", usbPrinter.looksLikePrinter), new UsbPair("permitted", usbPrinter.permitted)}));
                    }
                    result.success(usbList);
                    break;
                case -1980460890:
                    if (!method.equals("printer.printText")) {
                        result.notImplemented();
                        return;
                    }
                    // Missing arguments fall back to defaults: empty address and text, paper 58mm
                    // and forceImage false.
                    String textAddress = (String) call.argument("address");
                    if (textAddress == null) {
                        textAddress = "";
                    }
                    String text = (String) call.argument("text");
                    if (text == null) {
                        text = "";
                    }
                    String textPaper = (String) call.argument("paper");
                    if (textPaper == null) {
                        textPaper = "58mm";
                    }
                    Boolean forceImage = (Boolean) call.argument("forceImage");
                    mainActivity.submitPrintJob(result, new TextPrintTask(text, textPaper, forceImage != null ? forceImage.booleanValue() : false, mainActivity, applicationContext, textAddress));
                    break;
                case -1519568911:
                    if (!method.equals("storage.obbDir")) {
                        result.notImplemented();
                        return;
                    }
                    File obbDir = applicationContext.getObbDir();
                    // Replies with null when the OBB directory is unavailable.
                    result.success(obbDir != null ? obbDir.getAbsolutePath() : null);
                    break;
                case -1444869835:
                    if (!method.equals("printer.hasPermission")) {
                        result.notImplemented();
                        return;
                    }
                    result.success(BluetoothPrinters.hasPermission(applicationContext));
                    break;
                case -1274688254:
                    if (!method.equals("printer.printImage")) {
                        result.notImplemented();
                        return;
                    }
                    String imageAddress = (String) call.argument("address");
                    if (imageAddress == null) {
                        imageAddress = "";
                    }
                    // A missing png becomes an empty byte array rather than null, so the print
                    // task always receives an array.
                    byte[] png = (byte[]) call.argument("png");
                    if (png == null) {
                        png = new byte[0];
                    }
                    String imagePaper = (String) call.argument("paper");
                    if (imagePaper == null) {
                        imagePaper = "58mm";
                    }
                    mainActivity.submitPrintJob(result, new ReceiptPrintTask(mainActivity, applicationContext, imageAddress, png, imagePaper));
                    break;
                case -746897850:
                    if (!method.equals("lan.hubActive")) {
                        result.notImplemented();
                        return;
                    }
                    Boolean hubFlag = (Boolean) call.argument("on");
                    // A missing on flag means off.
                    boolean hubOn = hubFlag != null ? hubFlag.booleanValue() : false;
                    try {
                        // A failure to change the hub state is reported as FALSE rather than as a
                        // channel error.
                        HubStateSetter.setActive(applicationContext, hubOn);
                        result.success(Boolean.TRUE);
                    } catch (Exception e) {
                        result.success(Boolean.FALSE);
                    }
                    break;
                case -739050131:
                    if (!method.equals("icon.set")) {
                        result.notImplemented();
                        return;
                    }
                    String iconId = (String) call.argument("id");
                    if (iconId == null) {
                        iconId = "";
                    }
                    // Only ids found in LauncherIcons.aliases are saved as the wanted icon;
                    // unknown ids are ignored, yet the reply is TRUE either way.
                    if (LauncherIcons.aliases.containsKey(iconId)) {
                        applicationContext.getSharedPreferences("clicksapp_icon", Context.MODE_PRIVATE).edit().putString("want", iconId).apply();
                    }
                    result.success(Boolean.TRUE);
                    break;
                case -501904051:
                    if (!method.equals("printer.paired")) {
                        result.notImplemented();
                        return;
                    }
                    Iterable<BluetoothPrinterInfo> pairedPrinters = BluetoothPrinters.paired(applicationContext);
                    ArrayList pairedList = new ArrayList<>(CollectionSizes.sizeOrDefault(pairedPrinters));
                    for (BluetoothPrinterInfo pairedPrinter : pairedPrinters) {
                        pairedList.add(MapBuilder.of(new UsbPair[]{new UsbPair("name", pairedPrinter.name), new UsbPair("address", pairedPrinter.address), new UsbPair("looksLikePrinter", pairedPrinter.looksLikePrinter)}));
                    }
                    result.success(pairedList);
                    break;
                case -160708533:
                    if (!method.equals("legacy.prefs")) {
                        result.notImplemented();
                        return;
                    }
                    String prefsName = (String) call.argument("name");
                    // A missing name reads the preferences file with an empty name.
                    Map<String, ?> all = applicationContext.getSharedPreferences(prefsName != null ? prefsName : "", Context.MODE_PRIVATE).getAll();
                    HashMap map = new HashMap();
                    all.getClass();
                    for (Map.Entry<String, ?> entry : all.entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        // Only channel-friendly types are copied: Boolean, Integer, Long, String
                        // and Double pass through, Float is widened to Double (1.5f becomes 1.5),
                        // and any other type, such as a string set, is left out of the map.
                        Object converted = ((value instanceof Boolean) || (value instanceof Integer) || (value instanceof Long) || (value instanceof String) || (value instanceof Double)) ? value : value instanceof Float ? Double.valueOf(((Number) value).floatValue()) : null;
                        if (converted != null) {
                            map.put(key, converted);
                        }
                    }
                    result.success(map);
                    break;
                case 555980259:
                    if (!method.equals("lan.multicast")) {
                        result.notImplemented();
                        return;
                    }
                    Boolean multicastFlag = (Boolean) call.argument("on");
                    boolean multicastOn = multicastFlag != null ? multicastFlag.booleanValue() : false;
                    try {
                        WifiManager.MulticastLock multicastLock = mainActivity.multicastLock;
                        // The lock is created once and kept on the activity; because it is not
                        // reference-counted, one release undoes any number of acquires.
                        if (multicastOn) {
                            if (multicastLock == null) {
                                Object systemService = applicationContext.getSystemService("wifi");
                                systemService.getClass();
                                WifiManager.MulticastLock newLock = ((WifiManager) systemService).createMulticastLock("posbilling:discover");
                                newLock.setReferenceCounted(false);
                                mainActivity.multicastLock = newLock;
                            }
                            WifiManager.MulticastLock currentLock = mainActivity.multicastLock;
                            if (currentLock != null) {
                                currentLock.acquire();
                            }
                        } else if (multicastLock != null) {
                            multicastLock.release();
                        }
                    } catch (Exception ignored) {
                    }
                    result.success(Boolean.TRUE);
                    break;
                case 924532432:
                    if (!method.equals("printer.isSupported")) {
                        result.notImplemented();
                        return;
                    }
                    // Support means only that a Bluetooth adapter exists, not that it is enabled.
                    result.success(BluetoothPrinters.getAdapter(applicationContext) != null);
                    break;
                case 925378965:
                    if (!method.equals("printer.testPage")) {
                        result.notImplemented();
                        return;
                    }
                    String testAddress = (String) call.argument("address");
                    if (testAddress == null) {
                        testAddress = "";
                    }
                    String testPaper = (String) call.argument("paper");
                    if (testPaper == null) {
                        testPaper = "58mm";
                    }
                    String pageName = (String) call.argument("name");
                    // A missing page name becomes an empty string.
                    mainActivity.submitPrintJob(result, new ReceiptPrintTask(mainActivity, applicationContext, testAddress, testPaper, pageName != null ? pageName : ""));
                    break;
                case 1327994230:
                    if (!method.equals("update.install")) {
                        result.notImplemented();
                        return;
                    }
                    String path = (String) call.argument("path");
                    if (path == null) {
                        path = "";
                    }
                    File file = new File(path);
                    // A missing file replies with a fixed message string instead of an error.
                    if (!file.exists()) {
                        result.success("File nahi mili");
                        break;
                    } else {
                        // On API 26 and later without install permission, the user is sent to the
                        // unknown-sources settings for this package and the reply is perm; the
                        // install is not retried.
                        if (Build.VERSION.SDK_INT >= 26 && !mainActivity.getPackageManager().canRequestPackageInstalls()) {
                            Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + mainActivity.getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mainActivity.startActivity(intent);
                            result.success("perm");
                            break;
                        } else {
                            // The APK is shared through a FileProvider whose authority is the
                            // package name plus .updprovider, so that provider must cover this
                            // path.
                            Uri uri = FileProvider.getUriForFile(applicationContext, mainActivity.getPackageName() + ".updprovider", file);
                            Intent installIntent = new Intent("android.intent.action.VIEW");
                            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mainActivity.startActivity(installIntent);
                            result.success("ok");
                            break;
                        }
                    }
                case 1842749343:
                    if (!method.equals("printer.usbPermission")) {
                        result.notImplemented();
                        return;
                    }
                    String usbAddress = (String) call.argument("address");
                    if (usbAddress == null) {
                        usbAddress = "";
                    }
                    // The USB permission request goes through the same job submitter as printing.
                    mainActivity.submitPrintJob(result, new IndexedTask(4, applicationContext, usbAddress));
                    break;
                case 1922110947:
                    if (!method.equals("printer.isEnabled")) {
                        result.notImplemented();
                        return;
                    }
                    boolean enabled;
                    try {
                        BluetoothAdapter adapter = BluetoothPrinters.getAdapter(applicationContext);
                        enabled = adapter != null && adapter.isEnabled();
                    } catch (SecurityException e) {
                        enabled = false;
                    }
                    result.success(Boolean.valueOf(enabled));
                    break;
                case 2126314084:
                    if (!method.equals("storage.writeToDownloads")) {
                        result.notImplemented();
                        return;
                    }
                    String sourcePath = (String) call.argument("path");
                    if (sourcePath == null) {
                        sourcePath = "";
                    }
                    String fileName = (String) call.argument("name");
                    if (fileName == null) {
                        // A missing name defaults to pos_billing_latest.db.
                        fileName = "pos_billing_latest.db";
                    }
                    mainActivity.submitPrintJob(result, new DownloadsWriteTask(mainActivity, applicationContext, sourcePath, fileName));
                    break;
                default:
                    result.notImplemented();
                    return;
            }
        } catch (Exception e) {
            // Any exception escaping a branch becomes a native_error reply carrying its message.
            result.error("native_error", e.getMessage(), null);
        }
    }

    /**
     * General constructor: kind picks the branch in methods with several variants, and target is
     * the delegate.
     */
    public PlatformCallHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object mapValue(Object input) {
        // Forwards to the wrapped function and casts its result to Void, so the function must
        // return null or a Void.
        return (Void) ((TransformFunction) this.target).invoke(input);
    }
}
