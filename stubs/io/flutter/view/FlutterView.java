// Stand-in for Flutter's FlutterView: holds the channels' handlers and sends them calls as Dart would.
package io.flutter.view;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;

public class FlutterView {
  public final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

  public Object send(String channel, String method, Object arguments) {
    Object[] answer = new Object[1];
    handlers.get(channel).onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
      @Override
      public void success(Object result) {
        answer[0] = result;
      }

      @Override
      public void notImplemented() {
        throw new UnsupportedOperationException(method);
      }
    });
    return answer[0];
  }
}
