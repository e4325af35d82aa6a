/*
 * The start: runs the app under Robolectric, its host, as a phone's launcher would, with the host
 * parts of Host installed (the content server stand-in among them). It launches MainActivity twice,
 * as a first-time unpaid user and again, prints what each screen shows and saves a picture of it
 * under target/start/. Run by the README's start command; not one of the tests.
 */
package com.car.crash.host;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.car.crash.R;
import com.car.crash.ui.MainActivity;
import com.mackhartley.roundedprogressbar.RoundedProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

  @Test
  public void start() throws Exception {
    Host.install();
    // Animators end at once, as with the developer option "Animator duration scale: off".
    ValueAnimator.setDurationScale(0f);

    MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
    show(first, "1-splash");
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
    ImageView gif = first.findViewById(R.id.trial_image);
    waitFor(() -> gif.getDrawable() != null);
    show(first, "2-trial");

    MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
    RecyclerView list = next.findViewById(R.id.recycler_cars);
    waitFor(() -> list.getAdapter().getItemCount() > 1 && !shown(list, R.id.progress));
    show(next, "3-cars");
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  private static void show(MainActivity activity, String name) throws IOException {
    NavHostFragment host =
        (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    NavDestination destination = host.getNavController().getCurrentDestination();
    View root = activity.getWindow().getDecorView();
    System.out.println("== " + name + ": screen " + activity.getResources().getResourceEntryName(destination.getId()));
    System.out.println(text(root));

    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new android.graphics.Canvas(bitmap));
    File dir = new File("target/start");
    dir.mkdirs();
    File file = new File(dir, name + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("   picture: " + file.getPath());
  }

  /** Whether a view with this id is shown below the view: a spinner waiting for its image, say. */
  private static boolean shown(View view, int id) {
    if (view.getVisibility() != View.VISIBLE) {
      return false;
    }
    if (view.getId() == id) {
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (shown(((ViewGroup) view).getChildAt(i), id)) {
          return true;
        }
      }
    }
    return false;
  }

  /** The text of every shown TextView below the view, and progress bars' percentage, one per line. */
  private static String text(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return "";
    }
    StringBuilder text = new StringBuilder();
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      text.append("   ").append(((TextView) view).getText()).append('\n');
    } else if (view instanceof RoundedProgressBar) {
      text.append("   [progress bar: ").append(((RoundedProgressBar) view).getProgress()).append("%]\n");
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        text.append(text(((ViewGroup) view).getChildAt(i)));
      }
    }
    return text.toString();
  }
}
