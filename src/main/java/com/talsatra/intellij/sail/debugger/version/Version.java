/*
 * Immutable major.minor protocol version. The string constructor splits the text on dots and
 * parses integers, and toString writes the same form back. compareTo orders by major then minor,
 * and the lt, lte, gt, gte and inRange helpers all build on it. equals and hashCode use both
 * numbers, so equal versions compare as 0.
 */
package com.talsatra.intellij.sail.debugger.version;

import java.util.Objects;

/**
 * Represents a major/minor interface version. This should only be used to represent the debugger
 * protocol version and no other component version.
 * <p>
 * Debugger interface versions consist of two integer values: a major and minor version. Versions are
 * written as majorVersion.minorVersion - for example, "1.3".
 */
public class Version implements Comparable<Version> {

  private final int majorVersion;
  private final int minorVersion;

  /**
   * Constructs the Version object from the given version string. This string must be in the form of "[0-9]+.[0-9]+", like 1.4, 1.6, 2.0, etc.
   *
   * @param version A version string.
   * @throws NumberFormatException If a segment of the version string can't be parsed as an integer.
   */
  public Version(final String version) {
    // For "1.2.3", three segments are parsed but only the first two are kept. A non-numeric
    // segment such as "1.x" throws NumberFormatException.
    final int[] versionSegments = getVersionSegments(version);
    majorVersion = versionSegments[0];
    minorVersion = versionSegments[1];
  }

  /**
   * Constructs the Version object from the given major and minor versions.
   *
   * @param majorVersion Major version.
   * @param minorVersion Minor version.
   */
  public Version(final int majorVersion, final int minorVersion) {
    this.majorVersion = majorVersion;
    this.minorVersion = minorVersion;
  }

  /**
   * Returns the major version of this version string.
   *
   * @return Major version.
   */
  public int getMajorVersion() {
    return majorVersion;
  }

  /**
   * Returns the minor version of this version string.
   *
   * @return Minor version.
   */
  public int getMinorVersion() {
    return minorVersion;
  }

  @Override
  public int compareTo(final Version other) {
    // Minor is checked only when the majors tie. 1.9 against 2.0 gives -1 from the major alone,
    // while 1.4 against 1.6 falls through to the minor and also gives -1.
    final int majorVerCompare = Integer.compare(majorVersion, other.majorVersion);
    if (majorVerCompare == 0) {
      return Integer.compare(minorVersion, other.minorVersion);
    }
    return majorVerCompare;
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Version)) {
      return false;
    }
    final Version otherVersion = (Version) other;
    return Objects.equals(this.majorVersion, otherVersion.majorVersion) && Objects.equals(this.minorVersion, otherVersion.minorVersion);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals checks, so equal versions share a hash.
    return Objects.hash(majorVersion, minorVersion);
  }

  @Override
  public String toString() {
    // This matches the form the string constructor accepts, so new Version(v.toString()) equals v,
    // since parseInt also takes a leading minus.
    return majorVersion + "." + minorVersion;
  }

  /**
   * Convenience method to test if this version is less than the given version.
   *
   * @param otherVersion Version to compare this version to.
   * @return True if this version is less than otherVersion.
   */
  public boolean lt(final Version otherVersion) {
    return this.compareTo(otherVersion) < 0;
  }

  /**
   * Convenience method to test if this version is less than or equal to the given version.
   *
   * @param otherVersion Version to compare this version to.
   * @return True if this version is less than or equal to otherVersion.
   */
  public boolean lte(final Version otherVersion) {
    return this.compareTo(otherVersion) <= 0;
  }

  /**
   * Convenience method to test if this version is greater than the given version.
   *
   * @param otherVersion Version to compare this version to.
   * @return True if this version is greater than otherVersion.
   */
  public boolean gt(final Version otherVersion) {
    return this.compareTo(otherVersion) > 0;
  }

  /**
   * Convenience method to test if this version is greater than or equal to the given version.
   *
   * @param otherVersion Version to compare this version to.
   * @return True if this version is greater than or equal to otherVersion.
   */
  public boolean gte(final Version otherVersion) {
    return this.compareTo(otherVersion) >= 0;
  }

  /**
   * Convenience method to test if this version is within the given range (inclusive).
   *
   * @param lowerBoundIncl Lower bound (inclusive).
   * @param upperBoundIncl Upper bound (inclusive).
   * @return True if this version is within the given range.
   */
  public boolean inRange(final Version lowerBoundIncl, final Version upperBoundIncl) {
    // Both ends are inclusive, so 1.5 lies in 1.5 to 2.0. If lower is above upper, no version
    // passes.
    return this.gte(lowerBoundIncl) && this.lte(upperBoundIncl);
  }

  private int[] getVersionSegments(final String version) {
    // split takes a regex, so the dot is escaped to match literally. An empty string yields one
    // empty segment, which parseInt rejects with NumberFormatException.
    final String[] stringVersionSegments = version.split("\\.");

    final int[] versionSegments = new int[stringVersionSegments.length];
    for (int i = 0; i < stringVersionSegments.length; i++) {
      versionSegments[i] = Integer.parseInt(stringVersionSegments[i]);
    }
    return versionSegments;
  }
}
