package stream.backwhen.vhsvault;

import android.os.Handler;
import android.os.Looper;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.test.TestCoroutineDispatchersKt;
import kotlinx.coroutines.test.TestCoroutineScheduler;
import kotlinx.coroutines.test.TestDispatcher;

/**
 * The dispatcher that the compose rules give the app's effects. The rules' own default,
 * UnconfinedTestDispatcher, goes on with a coroutine on whatever thread resumes it: after a
 * withContext(Dispatchers.IO) call, the effect and the recomposition and layout it sets off ran on
 * the IO thread while the test read the screen on the main thread. This one runs a coroutine in place
 * on the main thread, as that default does, and hands one that another thread resumes to the main
 * looper, as a device does.
 * It is abstract only for javac, which does not see a member that TestDispatcher hides from Java:
 * the tests create it as {@code object : MainThreadTestDispatcher() {}}.
 */
public abstract class MainThreadTestDispatcher extends TestDispatcher {
    private final TestDispatcher unconfined = TestCoroutineDispatchersKt.UnconfinedTestDispatcher(null, null);
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override public TestCoroutineScheduler getScheduler() {
        return unconfined.getScheduler();
    }

    @Override public boolean isDispatchNeeded(CoroutineContext context) {
        return Looper.myLooper() != Looper.getMainLooper();
    }

    @Override public void dispatch(CoroutineContext context, Runnable block) {
        if (isDispatchNeeded(context)) main.post(block);
        else unconfined.dispatch(context, block);
    }
}
