package com.belvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void greetsTheCaller() {
    assertEquals("Message from Android, Back to Ann", Example.call("myNativeFunction", Map.of("from", "Ann")));
  }

  @Test
  public void unzipWritesUnderLocationOnly() throws IOException {
    String location = folder.getRoot() + "/out/";
    assertEquals("true", Example.call("unzip", Map.of("zipFile", zip("docs/", "sub/a.txt"), "location", location)));
    assertEquals("hi", Files.readString(new File(location, "sub/a.txt").toPath()));
    assertEquals(true, new File(location, "docs").isDirectory());
    assertEquals("false", Example.call("unzip", Map.of("zipFile", zip("../evil.txt"), "location", location)));
    assertFalse(new File(folder.getRoot(), "evil.txt").exists());
  }

  @Test(expected = UnsupportedOperationException.class)
  public void otherMethodsAreNotImplemented() {
    Example.call("other", Map.of());
  }

  private String zip(String... names) throws IOException {
    File file = folder.newFile();
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
      for (String name : names) {
        out.putNextEntry(new ZipEntry(name));
        out.write(name.endsWith("/") ? new byte[0] : "hi".getBytes());
      }
    }
    return file.getPath();
  }
}
