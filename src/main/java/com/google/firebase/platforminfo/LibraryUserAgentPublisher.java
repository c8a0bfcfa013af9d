/*
 * Builds a user-agent string of space-separated name/version pairs. The component set's versions
 * are formatted once, in the constructor. The global registrar's versions are read and formatted
 * on each getUserAgent call and appended after a space when there are any. component() makes the
 * runtime build the publisher from the set of every LibraryVersion component.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class LibraryUserAgentPublisher implements UserAgentPublisher {
  private final String libraryUserAgent;
  private final GlobalLibraryVersionRegistrar registrar;

  LibraryUserAgentPublisher(Set<LibraryVersion> set, GlobalLibraryVersionRegistrar registrar) {
    this.libraryUserAgent = toUserAgent(set);
    this.registrar = registrar;
  }

  @Override
  public String getUserAgent() {
    if (registrar.getRegisteredVersions().isEmpty()) {
      return libraryUserAgent;
    } else {
      return libraryUserAgent + ' ' + toUserAgent(registrar.getRegisteredVersions());
    }
  }

  public static Component<UserAgentPublisher> component() {
    return Component.builder(UserAgentPublisher.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(container -> new LibraryUserAgentPublisher(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance()))
        .build();
  }

  private static String toUserAgent(Set<LibraryVersion> setVersions) {
    StringBuilder result = new StringBuilder();
    for (Iterator<LibraryVersion> it = setVersions.iterator(); it.hasNext(); ) {
      LibraryVersion libVersion = it.next();
      result.append(libVersion.getLibraryName());
      result.append('/');
      result.append(libVersion.getVersion());
      // No separator after the last pair, so {a/1, b/2} gives "a/1 b/2" and an empty set gives an
      // empty string.
      if (it.hasNext()) {
        result.append(' ');
      }
    }
    return result.toString();
  }
}
