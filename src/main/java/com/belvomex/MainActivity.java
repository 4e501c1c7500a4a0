/*
 * Exposes a Flutter method channel named "MyChannel": one call returns a greeting built from the
 * caller's "from" argument, another extracts a zip archive into a given folder. The unzip handler
 * stores the folder in rootPath, creates it, then runs unzip, whose directory entries go through
 * createDirectory relative to that same rootPath.
 */
package com.belvomex;

import android.os.Bundle;
import android.util.Log;

import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MainActivity extends FlutterActivity {

  String rootPath;

  /**
   * Streams each entry into dest_path plus the entry name; any exception, including a failed
   * containment check, is logged and returns false, leaving already extracted files in place.
   */
  boolean unzip(String filepath, String dest_path) {
    try {
      FileInputStream fileInputStream = new FileInputStream(filepath);
      ZipInputStream zipInputStream = new ZipInputStream(fileInputStream);
      ZipEntry ze;
      while((ze = zipInputStream.getNextEntry()) != null) {
        Log.v("Decompress", "Unzipping " + ze.getName());

        // reject entries that would end up outside the destination folder
        String destCanonical = new File(dest_path).getCanonicalPath() + File.separator;
        // Names are joined to dest_path without a separator, so it must end with one: "/data/out"
        // with entry "a.txt" gives "/data/outa.txt", which fails against "/data/out/".
        if (!new File(dest_path + ze.getName()).getCanonicalPath().startsWith(destCanonical)) {
          throw new IOException("Entry outside of target dir: " + ze.getName());
        }

        if(ze.isDirectory()) {
          // Resolved against rootPath rather than dest_path; the channel handler sets both to the
          // same location.
          createDirectory(ze.getName());
        } else {
          // An archive can list files without entries for their parent folders, so the parents are
          // created first.
          new File(dest_path + ze.getName()).getParentFile().mkdirs();
          FileOutputStream fout = new FileOutputStream(dest_path + ze.getName());
          BufferedOutputStream bufout = new BufferedOutputStream(fout);
          byte[] buffer = new byte[1024];
          int read=0;
          while((read = zipInputStream.read(buffer)) != -1){
            bufout.write(buffer, 0, read);
          }
          bufout.close();
          zipInputStream.closeEntry();
          fout.close();
        }
      }
      zipInputStream.close();
      Log.d("Unzip", "Unzipping complete. path :  " + dest_path);
    } catch (Exception e) {
      Log.e("Decompress", "unzip", e);
      Log.d("Unzip", "Unzipping failed");
      return false;
    }

    return true;
  }

  /**
   * An empty path creates the root folder itself. Nothing happens if the folder already exists.
   */
  void createDirectory(String path){
    File f = new File(rootPath + path);
    if(f.isDirectory() == false){
      f.mkdirs();}
  }

  String getGreeting(){
    return "Message from Android";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    GeneratedPluginRegistrant.registerWith(this);

    new MethodChannel(getFlutterView(), "MyChannel").setMethodCallHandler(new MethodChannel.MethodCallHandler() {
      @Override
      public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // This cast is unchecked; if a call sends no argument map, arguments is null and the get
        // calls below throw.
        Map<String,Object> arguments = (Map<String, Object>) methodCall.arguments;

        if (methodCall.method.equals("myNativeFunction")) {
          String greetings = getGreeting();
          String from = arguments.get("from").toString();
          greetings += ", Back to " + from;
          result.success(greetings);
        }else if(methodCall.method.equals("unzip")){
          String zipFile = arguments.get("zipFile").toString();
          String location = arguments.get("location").toString();
          // Must be set before createDirectory and unzip, since both read rootPath.
          rootPath = location;
          createDirectory("");
          // Dart receives the string "true" or "false", not a boolean.
          result.success(String.valueOf(unzip(zipFile, location)));
        } else {
          result.notImplemented();
        }
      }
    });
  }
}
