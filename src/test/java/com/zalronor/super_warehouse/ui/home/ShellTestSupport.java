package com.zalronor.super_warehouse.ui.home;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the shell tests share: the seed's buyer logged in the way the app stores it, and waiting for replies. */
final class ShellTestSupport {

    /** Seed user 1 (小张) as LoginDataStore saves it, under the given nickname. */
    static void logInSeedBuyer(String nickname) {
        new UserInfoModel("1", nickname, "token-u10001", "1", "", "0", "500.00", "", "", "u10001", "0",
                0, 0, 0, 0, 0, 0, 0, 0, "0.00", "", "", "13800000001", false, false, 320, true).save();
    }

    /** Backend replies come on OkHttp threads and are posted to the paused main looper. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
