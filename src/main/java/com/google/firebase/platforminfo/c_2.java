package com.google.firebase.platforminfo;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements UserAgentPublisher {
  private final String a;
  private final GlobalLibraryVersionRegistrar b;

  c_2(Set<LibraryVersion> set, GlobalLibraryVersionRegistrar b) {
    this.a = a(set);
    this.b = b;
  }

  @Override
  public String getUserAgent() {
    if (b.getRegisteredVersions().isEmpty()) {
      return a;
    } else {
      return a + ' ' + a(b.getRegisteredVersions());
    }
  }

  public static Component<UserAgentPublisher> b() {
    return Component.builder(UserAgentPublisher.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(container -> new c_2(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance()))
        .build();
  }

  private static String a(Set<LibraryVersion> setVersions) {
    StringBuilder result = new StringBuilder();
    for (Iterator<LibraryVersion> it = setVersions.iterator(); it.hasNext(); ) {
      LibraryVersion libVersion = it.next();
      result.append(libVersion.getLibraryName());
      result.append('/');
      result.append(libVersion.getVersion());
      if (it.hasNext()) {
        result.append(' ');
      }
    }
    return result.toString();
  }
}
