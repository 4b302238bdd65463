package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The public calls of the loose-misc group, each on input made here. */
@RunWith(RobolectricTestRunner.class)
public class LooseMiscJobsTest {

    @Test
    public void longValueIsRefusedForAFieldOfAnyReadableName() throws IOException {
        // Blocked at LongValue.java:30: the field's name is hidden, so no JSON a sender writes
        // has the field, and the reader ends in IOException.
        try {
            LongValue.fromJson(new StringReader("{\"value\":1234,\"id\":\"77\"}"));
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void forwarderHandsTheUpdatedTargetOn() {
        ActionTarget target = new ActionTarget();
        List<Integer> kinds = new ArrayList<>();
        new ActionForwarder(target, (t, kind) -> {
            assertSame(target, t);
            kinds.add(kind);
        }).onEvent("open", 3, true, "item-7");
        assertEquals(3, target.page);
        assertEquals("item-7", target.id);
        assertEquals(Arrays.asList(1), kinds);
    }

    @Test
    public void attributeStoreCopyKeepsItsOwnValues() {
        AttributeKey<String> name = new AttributeKey<>("name");
        AttributeStore first = new AttributeStore(AttributeBase.EMPTY);
        first.setAttribute(name, "a");
        AttributeStore copy = new AttributeStore(first);
        first.setAttribute(name, "b");
        assertEquals("a", copy.getAttribute(name));
        assertNull(AttributeBase.EMPTY.getAttribute(name));
    }

    @Test
    public void componentTogglerSwitchesAComponent() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentToggler.setEnabled(context, LooseMiscJobsTest.class, false);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(context, LooseMiscJobsTest.class.getName())));
        ComponentToggler.setEnabled(context, LooseMiscJobsTest.class, true);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(context, LooseMiscJobsTest.class.getName())));
    }

    @Test
    public void cookieListJoinsAndDeepCopiesItsNodes() {
        CookieList list = new CookieList();
        MarkupElement a = new MarkupElement("b");
        MarkupElement b = new MarkupElement("i");
        list.add(a);
        list.add(b);
        String joined = list.joinCookies();
        assertEquals(a.outerHtml() + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxs") + b.outerHtml(), joined);
        assertEquals(joined, list.toString());
        CookieList copy = list.clone();
        assertEquals(2, copy.size());
        assertTrue(copy.get(0) != a);
        assertEquals(a.outerHtml(), copy.get(0).outerHtml());
        assertEquals("", new CookieList().joinCookies());
    }

    @Test
    public void appVersionIsLookedUpThroughTheKeptContext() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContextUtils.prepare(context);
        String fallback = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        assertEquals(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName,
                AppVersion.getVersionName(context.getPackageName()));
        assertEquals(fallback, AppVersion.getVersionName("no.such.package"));
    }
}
