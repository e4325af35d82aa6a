/*
 * Stand-in for the mzip library, which is not served here: it hands the work on to zip4j.
 */
package ir.mahdi.mzip.zip;

import java.io.IOException;

import net.lingala.zip4j.ZipFile;

public final class ZipArchive {
  private ZipArchive() {
  }

  /** Extracts every entry of the archive into destination; an empty password means none. */
  public static void unzip(String zipFile, String destination, String password) {
    try (ZipFile zip = password.isEmpty() ? new ZipFile(zipFile) : new ZipFile(zipFile, password.toCharArray())) {
      zip.extractAll(destination);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
