package com.belvomex;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Plays the Dart side: sends -Dmethod with -Dfrom, -DzipFile and -Dlocation, and prints the answer.
@RunWith(RobolectricTestRunner.class)
public class Example {

  // Starts MainActivity as Android does and sends one call on "MyChannel".
  static Object call(String method, Object arguments) {
    return Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterView()
        .send("MyChannel", method, arguments);
  }

  @Test
  public void run() {
    Map<String, Object> arguments = new HashMap<>();
    for (String name : new String[] {"from", "zipFile", "location"}) {
      arguments.put(name, System.getProperty(name));
    }
    System.out.println(call(System.getProperty("method"), arguments));
  }
}
