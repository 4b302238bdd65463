package com.fenrevan.mename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class EventDispatcherTest {

    @Test
    public void aDispatchedEventReachesItsHandlerOnThePollThread() throws Exception {
        EventDispatcher dispatcher = new EventDispatcher();
        List<String> handled = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(2);
        Thread[] on = new Thread[1];
        dispatcher.registerHandler(NamedEvent.class, (EventChannelHandler) event -> {
            handled.add(event.getActivationToken() + " " + event.getStatusCode());
            on[0] = Thread.currentThread();
            done.countDown();
        });
        dispatcher.dispatch(new NamedEvent("a", ActivationStatusProvider.Status.TELNENOR_ACTIVATION));
        dispatcher.dispatch(new NamedEvent("b", ActivationStatusProvider.Status.SECURE_PROCESS_AUTHENTICATION));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("[a TELNENOR_ACTIVATION, b SECURE_PROCESS_AUTHENTICATION]", handled.toString());
        assertNotEquals(Thread.currentThread(), on[0]);
    }

    /** The poll thread of an idle dispatcher sleeps between looks at its queue. */
    @Test
    public void anIdleDispatcherLeavesTheCpuAlone() throws Exception {
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        new EventDispatcher();
        Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        ThreadMXBean cpu = ManagementFactory.getThreadMXBean();
        long used = 0;
        for (Thread t : started) used -= cpu.getThreadCpuTime(t.getId());
        Thread.sleep(500);
        for (Thread t : started) used += cpu.getThreadCpuTime(t.getId());
        assertTrue("poll thread used " + used / 1000000 + " ms of CPU in 500 ms", used < 100_000_000L);
    }
}
