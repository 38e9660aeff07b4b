/*
 * PlatformCallHandler's jobs outside the method channel: key events, preview surface, frames,
 * barcode scanning, zoom, adapters and multi-factor sign-in.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static unnamed.ExposureState.*;
import static unnamed.FocusState.*;

import android.graphics.ImageFormat;
import android.media.Image;
import android.util.Size;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.flutter.view.TextureRegistry;

import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlatformCallHandlerJobsTest {
    /**
     * A CameraImage double that counts close calls, so tests can check whether each frame is
     * released exactly once or kept open.
     */
    static final class Frame implements CameraImage {
        ImageMetadata info;
        Image image;
        int closed;

        public ImageMetadata getInfo() { return info; }
        public Image getImage() { return image; }
        public void close() { closed++; }
    }

    static Frame frame(FocusState af, ExposureState ae) {
        Frame f = new Frame();
        // A null focus state gives metadata without capture info; the rotation is 90 for every
        // frame.
        f.info = new CameraImageMetadata(af == null ? null : new CaptureResultInfo(af, ae, WhiteBalanceState.CONVERGED), 90);
        return f;
    }

    // A YUV frame whose luma plane is the QR code drawn light on dark.
    static Frame lumaFrame() throws Exception {
        BitMatrix m = new QRCodeWriter().encode("POS-42", BarcodeFormat.QR_CODE, 120, 120);
        byte[] luma = new byte[120 * 120];
        // Pixel i sits at column i % 120 and row i / 120, so i = 121 is (1, 1); set modules become
        // 255.
        for (int i = 0; i < luma.length; i++) luma[i] = m.get(i % 120, i / 120) ? (byte) 255 : 0;
        Frame f = frame(null, null);
        f.image = new Image() {
            public int getFormat() { return ImageFormat.YUV_420_888; }
            public int getWidth() { return 120; }
            public int getHeight() { return 120; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public void close() { }
            public Plane[] getPlanes() {
                // Only one plane, with row stride 120 and pixel stride 1, so the buffer is exactly
                // the packed luma array.
                return new Plane[]{new Plane() {
                    public int getRowStride() { return 120; }
                    public int getPixelStride() { return 1; }
                    public ByteBuffer getBuffer() { return ByteBuffer.wrap(luma); }
                }};
            }
        };
        return f;
    }

    final List<Object> found = new ArrayList<>();
    final List<Object> errors = new ArrayList<>();

    final BarcodeScannerController c = new BarcodeScannerController();

    {
        c.timeoutMillis = 500;
        c.scanner = new BarcodeScanner();
        c.useBitmapPath = true;
        // Records the first barcode's raw value together with the InputImage handed to the
        // callback.
        c.barcodeCallback = (codes, image) -> found.add(asList(((Barcode) ((List) codes).get(0)).getRawValue(), image));
        c.errorCallback = errors::add;
    }

    @Test
    public void keyEventReplyReadsHandled() throws Exception {
        List<Boolean> got = new ArrayList<>();
        // Calls on the outer handler reach the callback held by the inner one.
        PlatformCallHandler h = new PlatformCallHandler(new PlatformCallHandler((KeyResponseCallback) got::add, 0), 0);
        h.onKeyEventHandled(new JSONObject("{\"handled\":true}"));
        h.onKeyEventHandled(new JSONObject("{}"));
        h.onKeyEventHandled(null);
        // A reply without the handled key and a null reply both count as not handled.
        assertEquals(asList(true, false, false), got);
    }

    @Test
    public void setupSurfaceSizesProducerAndProvidesSurface() {
        TextureRegistry.SurfaceProducer producer = new TextureRegistry.SurfaceProducer();
        CameraSurfaceRequest request = new CameraSurfaceRequest(new Size(1280, 720));
        new PlatformCallHandler(new BarcodeScannerController(), producer).setupSurface(request);
        assertEquals(asList(1280, 720), asList(producer.width, producer.height));
        assertSame(producer.getSurface(), request.surface);
        request.resultConsumer.accept(null);
        // Reporting a result through the request's consumer releases the surface it was given.
        assertFalse(request.surface.isValid());
    }

    @Test
    public void ringBufferKeepsThreeSettledFramesKindFiveDrains() {
        CaptureController c = new CaptureController();
        PlatformCallHandler h = new PlatformCallHandler(c, 0);
        Frame[] f = {frame(LOCKED_FOCUSED, CONVERGED), frame(PASSIVE_FOCUSED, CONVERGED), frame(LOCKED_FOCUSED, CONVERGED),
                frame(LOCKED_FOCUSED, CONVERGED), frame(SCANNING, CONVERGED), frame(LOCKED_FOCUSED, SEARCHING), frame(null, null)};
        // Each frame arrives through a supplier; a supplier that gives null is ignored.
        for (Frame x : f) h.onImageAvailable(() -> x);
        h.onImageAvailable(() -> null);
        // Kept are frames with focus LOCKED_FOCUSED or PASSIVE_FOCUSED and exposure CONVERGED,
        // newest first and at most three, so f3's arrival pushed f0 out.
        assertEquals(asList(f[3], f[2], f[1]), new ArrayList<>(c.buffer.images));
        // f0 was closed when evicted, f4 to f6 failed the settled check and were closed at once,
        // and buffered frames stay open.
        assertArrayEquals(new int[]{1, 0, 0, 0, 1, 1, 1}, Arrays.stream(f).mapToInt(x -> x.closed).toArray());

        ImageDrainer d = new ImageDrainer();
        PlatformCallHandler k5 = new PlatformCallHandler(d, 5);
        k5.onImageAvailable(() -> null);
        // With no frame available, kind 5 records one pending request.
        assertEquals(1, d.pendingCount);
        k5.onImageAvailable(() -> f[0]);
        assertEquals(0, d.pendingCount);
        // The next frame serves both the pending request and its own, so f0 is drained twice and
        // the count falls to 0.
        assertEquals(asList(f[0], f[0]), new ArrayList<>(d.drained));
    }

    @Test
    public void normalSpeedThrottlesAndBitmapPathDecodesInvertedQr() throws Exception {
        PlatformCallHandler h = new PlatformCallHandler(c, 0);
        Frame none = frame(null, null);
        // A frame without an image is closed without scanning.
        h.analyzeImage(new AnalyzedFrame(none));
        Frame[] f = {lumaFrame(), lumaFrame(), lumaFrame()};
        h.analyzeImage(new AnalyzedFrame(f[0]));
        h.analyzeImage(new AnalyzedFrame(f[1]));
        // f1 came while the first result still throttled scanning, so it was closed undecoded.
        assertEquals(1, found.size());
        List first = (List) found.get(0);
        InputImage input = (InputImage) first.get(1);
        // The rotation comes from the frame metadata, and the bitmap made for the bitmap path has
        // been recycled by the time of this check.
        assertEquals(asList("POS-42", 90, true), asList(first.get(0), input.rotationDegrees, input.bitmap.isRecycled()));
        // Idling the main looper for the 500 ms timeout set above lifts the throttle.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(c.throttled);
        h.analyzeImage(new AnalyzedFrame(f[2]));
        assertEquals(2, found.size());
        assertEquals(asList(1, 1, 1, 1), asList(none.closed, f[0].closed, f[1].closed, f[2].closed));
    }

    @Test
    public void noScannerAndFailuresFinishFrameOnce() throws Exception {
        // UNRESTRICTED means no frame here is dropped for timing.
        c.detectionSpeed = DetectionSpeed.UNRESTRICTED;
        PlatformCallHandler h = new PlatformCallHandler(c, 0);
        Frame[] f = {lumaFrame(), lumaFrame(), lumaFrame()};
        // After this completion, the scanner reports itself closed when it is used.
        new PlatformCallHandler(c.scanner, 0).onComplete(Task.forResult(null));
        h.analyzeImage(new AnalyzedFrame(f[0]));
        c.scanner = null;
        // A null scanner closes the frame without an error callback, as the two-item error list
        // shows.
        h.analyzeImage(new AnalyzedFrame(f[1]));
        c.useBitmapPath = false;
        c.imageConverter = (image, rotation) -> { throw new IllegalStateException("bad frame"); };
        // With the bitmap path off, frames go through imageConverter, and its exception reaches
        // the error callback as its message.
        h.analyzeImage(new AnalyzedFrame(f[2]));
        assertEquals(asList("This detector is already closed!", "bad frame"), errors);
        assertEquals(asList(1, 1, 1), asList(f[0].closed, f[1].closed, f[2].closed));
    }

    @Test
    public void setZoomNeedsCameraAndAppliesRatioToControl() {
        BarcodeScannerController c = new BarcodeScannerController();
        PlatformCallHandler h = new PlatformCallHandler(new ScannerHandler(c), 0);
        // Without a camera, setZoom returns false; a camera whose control is null still returns
        // true.
        assertFalse(h.setZoom(2f));
        c.camera = () -> null;
        assertTrue(h.setZoom(2f));
        CameraControlImpl control = new CameraControlImpl();
        c.camera = () -> control;
        assertTrue(h.setZoom(2.5f));
        assertEquals(2.5f, control.zoomRatio, 0f);
    }

    @Test
    public void adaptersForwardToTheirFunction() {
        FutureValue future = new FutureValue() { };
        assertSame(future, new PlatformCallHandler((TransformFunction) x -> future, 0).apply("in"));
        List<Object> seen = new ArrayList<>();
        // mapValue passes its input to the function and returns the function's null result.
        assertNull(new PlatformCallHandler((TransformFunction) x -> seen.add(x) ? null : null, 0).mapValue("mapped"));
        new PlatformCallHandler((TransformFunction) seen::add, 0).onSuccess("done");
        assertEquals(asList("mapped", "done"), seen);
    }

    @Test
    public void resolveMultiFactorSignInRepliesWithOutcome() {
        List<List> replies = new ArrayList<>();
        PlatformCallHandler h = new PlatformCallHandler(new MultiFactorPlugin(), 0);
        ReplyHandle reply = r -> replies.add((List) r);
        // Arguments are resolver id, phone credential args and assertion id; each reply is a list
        // with the result first and the error second.
        h.resolveMultiFactorSignIn(asList("nope", null, null), reply);
        assertTrue(replies.get(0).get(1).toString().contains("Resolver not found"));
        // Resolvers live in a static map keyed by id, so entries persist beyond this test.
        MultiFactorPlugin.resolvers.put("r1", new ResolverEntry("app1", new SessionInfo("sess-1"), new AuthOptions()));
        h.resolveMultiFactorSignIn(asList("r1", new PhoneCredentialArgs("vid", "123456"), null), reply);
        FirebaseAuth auth = FirebaseAuth.getInstance(AuthApp.forName("app1"));
        // The tenant is set after the phone sign-in, so that reply shows tenant null and the TOTP
        // reply shows tenant-9.
        auth.tenantId = "tenant-9";
        MultiFactorPlugin.assertions.put("t1", new TotpFactorAssertion("enr-1", "654321"));
        h.resolveMultiFactorSignIn(asList("r1", null, "t1"), reply);
        // TreeMap sorts the keys so the string does not depend on map order.
        assertEquals("{app=app1, factor=phone, session=sess-1, tenant=null}", new TreeMap((Map) replies.get(1).get(0)).toString());
        assertEquals("{app=app1, factor=totp, session=sess-1, tenant=tenant-9}", new TreeMap((Map) auth.currentUser).toString());
        // The TOTP reply hands back the same object that is stored as the auth's current user.
        assertSame(auth.currentUser, replies.get(2).get(0));
    }
}
