/*
 * Holds a set of string values, an Android Context, an int h and a flag p, written and read
 * through one-letter methods whose letter often differs from the field it touches. Setters only
 * assign. Most getters return one field, while b() and i() derive their results.
 */
package com.huawei.hms.scankit.p;

import android.content.Context;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

public class E {
   public String a;
   public String b;
   public String c;
   public String d;
   public String e;
   public String f;
   public String g;
   public String i;
   public String j;
   public String k;
   public String l;
   public String m;
   public String n;
   public Context o;
   /**
    * Defaults to 5, so i() gives 10 until h is changed.
    */
   public int h = 5;
   /**
    * Defaults to true, and no method in this class reads or writes it.
    */
   public boolean p = true;
   public String q;
   /**
    * The chained assignment decrypts once per instance and gives q and r the same string.
    */
   public String r = q = StringDecrypter.decrypt("}x");

   public String a() {
      return this.f;
   }

   public void a(Context o) {
      this.o = o;
   }

   public void a(String j) {
      this.j = j;
   }

   public String b() {
      // A null or empty g falls back to f; for example, g "" and f "x" give "x".
      return TextUtils.isEmpty(this.g) ? this.f : this.g;
   }

   public void b(String k) {
      this.k = k;
   }

   public String c() {
      return this.i;
   }

   public void c(String l) {
      this.l = l;
   }

   public String d() {
      return this.k;
   }

   public void d(String m) {
      this.m = m;
   }

   public String e() {
      return this.l;
   }

   public void e(String d) {
      this.d = d;
   }

   public String f() {
      return this.m;
   }

   public void f(String n) {
      this.n = n;
   }

   public Context g() {
      return this.o;
   }

   public void g(String a) {
      this.a = a;
   }

   public int h() {
      return this.h;
   }

   public void h(String b) {
      this.b = b;
   }

   /**
    * Doubles h with int arithmetic, so a very large h overflows.
    */
   public int i() {
      return this.h * 2;
   }

   public void i(String c) {
      this.c = c;
   }

   public String j() {
      return this.d;
   }

   public void j(String e) {
      this.e = e;
   }

   public String k() {
      return this.n;
   }

   /**
    * k(String) writes f, the fallback that b() uses.
    */
   public void k(String f) {
      this.f = f;
   }

   public String l() {
      return this.a;
   }

   /**
    * l(String) writes g, the value b() prefers when it is non-empty.
    */
   public void l(String g) {
      this.g = g;
   }

   public String m() {
      return this.b;
   }

   public void m(String i) {
      this.i = i;
   }

   public String n() {
      return this.c;
   }

   public String o() {
      return this.e;
   }
}
