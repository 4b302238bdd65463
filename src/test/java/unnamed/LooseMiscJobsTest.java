package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    public void longValueIsReadFromJsonAsNumberOrString() throws IOException {
        String key = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}sz}");
        String json = "{\"skip\":{\"" + key + "\":1},\"" + key + "\":\"1234\",\"" + key + "\":9}";
        assertEquals(1234L, LongValue.fromJson(new StringReader(json)).value());
        assertEquals(77L, LongValue.fromJson(new StringReader("{\"" + key + "\":77}")).value());
        try {
            LongValue.fromJson(new StringReader("{\"other\":1}"));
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
    public void smallCallsWorkOnTheirInput() {
        assertTrue(new ArtifactRef("g", "n", 1, new long[0], new ArtifactEntry[0]).getKey().startsWith("g"));
        assertTrue(FactoryProvider.createDefaultFactory() instanceof DefaultFactory);
        assertTrue(FactoryProvider.createAlternateFactory() instanceof AlternateFactory);
        assertEquals(5, IntSettingUtils.getIntValue((key, def) -> IntSettings.KEY.equals(key) ? 5 : def, 9));

        ClientHost host = new ClientHost();
        host.client = "running";
        new ClientStartupRunnable(host).run();
        assertNull(host.client);

        List<Integer> codes = new ArrayList<>();
        new RetryConnectionTask(codes::add, new StateHolder()).run();
        assertEquals(Arrays.asList(1), codes);

        ValueHolder2 holder = new ValueHolder2();
        assertEquals(1, holder.getValue());
        holder.onValueChanged("k", 4, false, null);
        assertEquals(4, holder.getValue());

        AttributeKey<String> name = new AttributeKey<>("name");
        AttributeStore first = new AttributeStore(AttributeBase.EMPTY);
        first.setAttribute(name, "a");
        AttributeStore copy = new AttributeStore(first);
        first.setAttribute(name, "b");
        assertEquals("a", copy.getAttribute(name));
        assertNull(AttributeBase.EMPTY.getAttribute(name));
    }

    @Test
    public void statusRecordsCompareByAllFieldsAndItems() {
        RecordItem item = new RecordItem();
        StatusRecord a = new StatusRecord();
        StatusRecord b = new StatusRecord();
        a.label = b.label = "x";
        a.items = Arrays.asList(item);
        b.items = Arrays.asList(item);
        assertEquals(a, b);
        b.items = Arrays.asList(item, item);
        assertFalse(a.equals(b));
        b.items = Arrays.asList(item);
        b.rank = 2;
        assertFalse(a.equals(b));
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
