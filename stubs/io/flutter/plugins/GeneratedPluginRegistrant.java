// Stand-in for the registrant Flutter's tool writes from the app's plugins; the app names none.
package io.flutter.plugins;

import io.flutter.app.FlutterActivity;

public final class GeneratedPluginRegistrant {
  public static void registerWith(FlutterActivity activity) {
  }
}
