package com.google.firebase.g;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements g_2 {
  private final String a;
  private final d_2 b;

  c_2(Set<e_2> set, d_2 b) {
    this.a = a(set);
    this.b = b;
  }

  @Override
  public String a() {
    if (b.a().isEmpty()) {
      return a;
    } else {
      return a + ' ' + a(b.a());
    }
  }

  public static Component<g_2> b() {
    return Component.builder(g_2.class)
        .add(Dependency.setOf(e_2.class))
        .factory(container -> new c_2(container.setOf(e_2.class), d_2.b()))
        .build();
  }

  private static String a(Set<e_2> setVersions) {
    StringBuilder result = new StringBuilder();
    for (Iterator<e_2> it = setVersions.iterator(); it.hasNext(); ) {
      e_2 libVersion = it.next();
      result.append(libVersion.a());
      result.append('/');
      result.append(libVersion.b());
      if (it.hasNext()) {
        result.append(' ');
      }
    }
    return result.toString();
  }
}
