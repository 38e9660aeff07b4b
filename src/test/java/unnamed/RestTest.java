/*
 * Checks several separate pieces: that a component registry builds eighteen cached bindings, each
 * tied to its slot, and that a context cache keeps one entry per attribution tag behind weak
 * references. It also checks that a window insets wrapper caches, replaces and consumes values,
 * that a forwarding chain resolves only at a terminal link, and that a few constant declarations
 * hold their values.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Insets;
import android.view.WindowInsets;
import java.lang.ref.WeakReference;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RestTest {
    @Test
    public void registryCachesEighteenBindings() {
        ComponentRegistry r = new ComponentRegistry(new AppGraph(), new ComponentOptions());
        // The eighteen providers in index order, including the three set bindings at slots 3, 7
        // and 8.
        BindingProvider[] all = {r.lazyBinding0, r.lazyBinding1, r.lazyBinding2, r.primarySet, r.lazyBinding4,
            r.lazyBinding5, r.lazyBinding6, r.secondarySet, r.tertiarySet, r.lazyBinding9, r.lazyBinding10,
            r.lazyBinding11, r.lazyBinding12, r.lazyBinding13, r.lazyBinding14, r.lazyBinding15,
            r.lazyBinding16, r.lazyBinding17};
        Set<Object> made = new HashSet<>();
        for (int i = 0; i < all.length; i++) {
            // DelegateBinding entries are unwrapped to reach the cached source behind them.
            BindingProvider p = all[i] instanceof DelegateBinding ? ((DelegateBinding) all[i]).delegate : all[i];
            IndexedBinding b = (IndexedBinding) ((Bindings.Cached) p).source;
            // Each source's index matches its slot and points back at this registry.
            assertEquals(i, b.index);
            assertSame(r, b.registry);
            Object o = all[i].get();
            assertSame(o, all[i].get());
            // The second get returns the cached object, and no two providers share an object.
            assertTrue(made.add(o));
        }
        // A DelegateBinding whose delegate was never set throws on get.
        assertThrows(IllegalStateException.class, () -> new DelegateBinding(5, false).get());
    }

    @Test
    public void contextCachePerKeyWeakly() {
        Context app = RuntimeEnvironment.getApplication();
        Context c = ContextCache.getOrCreateContext(app);
        assertSame(c, ContextCache.getOrCreateContext(app));
        // The plain application context maps to a context with no attribution tag, and a tagged
        // one gets its own entry.
        assertNull(c.getAttributionTag());
        Context tagged = ContextCache.getOrCreateContext(app.createAttributionContext("pos"));
        assertEquals("pos", tagged.getAttributionTag());
        for (Object ref : ContextCache.contextCache.values()) ((WeakReference<?>) ref).clear();
        // Entries are held through weak references, so once they are cleared a new context is
        // made.
        assertNotSame(c, ContextCache.getOrCreateContext(app));
    }

    @Test
    public void insetsCacheAndConsume() {
        WindowInsets w = new WindowInsets.Builder().setStableInsets(Insets.of(1, 2, 3, 4))
            .setSystemWindowInsets(Insets.of(5, 6, 7, 8)).build();
        WindowInsetsBaseImpl impl = InsetsCompat.wrap(null, w).impl;
        InsetValues s = impl.getStableInsets();
        // Insets.of takes left, top, right and bottom, so bottom is 4.
        assertEquals(4, s.bottom);
        assertSame(s, impl.getStableInsets());
        impl.setStableInsets(s = InsetValues.of(0, 0, 0, 9));
        // The setter replaces the cached value returned afterwards.
        assertSame(s, impl.getStableInsets());
        assertFalse(impl.isConsumed());
        WindowInsetsBaseImpl sys = impl.consumeSystemWindowInsets().impl;
        assertTrue(sys.isConsumed());
        // Consuming gives a new, consumed wrapper and leaves the platform insets untouched.
        assertEquals(6, w.getSystemWindowInsetTop());
        assertNotSame(impl.host, impl.consumeStableInsets());
    }

    static class End implements TerminalLink, ForwardingLink {
        public Object resolve(LookupKey key) { return key; }
        public ForwardingLink getNext() { return this; }
    }

    @Test
    public void chainFollowsToTerminal() {
        LookupKey key = new LookupKey();
        // Two forwarding steps lead to End, which is terminal and resolves the key to itself.
        ForwardingLink first = () -> () -> new End();
        assertSame(key, ChainResolver.resolveChain(first, key));
        ForwardingLink[] self = new ForwardingLink[1];
        self[0] = () -> self[0];
        // A link that forwards to itself ends in null instead of looping forever.
        assertNull(ChainResolver.resolveChain(self[0], key));
        // A link that neither forwards nor resolves gives null.
        assertNull(ChainResolver.resolveChain(new ChainLink() {}, key));
    }

    @Test
    public void declarationsHoldTheirValues() {
        assertEquals(0, ConstantsHolder.defaultSettings.value);
        assertNotSame(ConstantsHolder.defaultSettings, ConstantsHolder.fallbackSettings);
        assertSame(ProviderCompanion.INSTANCE, ProviderConstants.DEFAULT_PROVIDER);
        assertEquals(0, AbstractStateHolder.STATE_NONE);
        assertEquals("[PENDING, RUNNING, FINISHED]", Arrays.toString(TaskState.values()));
    }
}
