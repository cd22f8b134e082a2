/*
 * Singleton that reads the plugin's version from a version.properties resource and reduces its
 * "version" value to major.minor before building a Version.
 */
package com.talsatra.intellij.sail.debugger.version;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VersionProvider {

  /**
   * Only the leading number pair is captured, so "1.5.0-SNAPSHOT" gives group 1 "1.5".
   */
  private static final Pattern VERSION_PATTERN = Pattern.compile("^([0-9]+\\.[0-9]+).*");

  private static final VersionProvider INSTANCE = new VersionProvider();

  private Version version;

  private VersionProvider() {
  }

  public static VersionProvider getInstance() {
    return INSTANCE;
  }

  public Version getVersion() throws IOException {
    if (version == null) {
      final Properties props = new Properties();
      // The relative name resolves against this class's package, and try-with-resources closes the
      // stream even when parsing throws.
      try (
          InputStream input = this.getClass().getResourceAsStream("version.properties")
      ) {
        props.load(input);
        final String versionProp = props.getProperty("version");
        final Matcher matcher = VERSION_PATTERN.matcher(versionProp);
        // matches needs the whole value to fit, which the trailing .* allows. A value with no
        // leading digits fails here.
        if (!matcher.matches()) {
          throw new InvalidVersionException("Version: " + versionProp + " could not be parsed");
        }
        return new Version(matcher.group(1));
      }
    } else {
      return version;
    }
  }
}
