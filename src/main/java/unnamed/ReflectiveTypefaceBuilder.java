/*
 * Builds Typefaces through a font-family class and a Typeface factory method found by reflection.
 * The constructor resolves the class, its no-argument constructor, four of its methods and the
 * Typeface method once. Each reflective create path makes a family, adds fonts, freezes it and
 * wraps it with the factory method, aborting the family when an add fails. If any lookup failed,
 * isReflectionAvailable reports false. createFromFontInfo and createFromResource then defer to
 * TypefaceCompatBase, while createFromFontResults opens the best font file directly with
 * Typeface.Builder.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;

import com.fenrevan.mename.Logger;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Map;

public class ReflectiveTypefaceBuilder extends TypefaceCompatBase {
  public final Class<?> fontFamilyClass;
  public final Constructor<?> familyConstructor;
  public final Method addFontMethod;
  public final Method addFontFromBufferMethod;
  public final Method freezeMethod;
  public final Method abortMethod;
  public final Method createFromFamiliesMethod;
  public ReflectiveTypefaceBuilder() {
    Method createFromFamiliesMethod = null;
    Method addFontFromBufferMethod = null;
    Method addFontMethod = null;
    Class<?> fontFamilyClass = null;
    Constructor<?> familyConstructor = null;
    Method abortMethod = null;
    Method freezeMethod = null;
    // The lookups run in order and stop at the first failure. The catch then nulls all seven
    // handles so no half-resolved set is kept, which keeps isReflectionAvailable right even though
    // it tests only addFontMethod.
    try {
      fontFamilyClass = findFontFamilyClass();
      familyConstructor = findFamilyConstructor(fontFamilyClass);
      addFontMethod = findAddFontMethod(fontFamilyClass);
      addFontFromBufferMethod = findAddFontFromBufferMethod(fontFamilyClass);
      freezeMethod = findFreezeMethod(fontFamilyClass);
      abortMethod = findAbortMethod(fontFamilyClass);
      createFromFamiliesMethod = findCreateFromFamiliesMethod(fontFamilyClass);
    } catch (ClassNotFoundException | NoSuchMethodException e) {
      Logger.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fu\u007fr"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fu\u007fs") + e.getClass().getName(), e);
      fontFamilyClass = null;
      familyConstructor = null;
      addFontMethod = null;
      addFontFromBufferMethod = null;
      freezeMethod = null;
      abortMethod = null;
      createFromFamiliesMethod = null;
    }
    this.fontFamilyClass = fontFamilyClass;
    this.familyConstructor = familyConstructor;
    this.addFontMethod = addFontMethod;
    this.addFontFromBufferMethod = addFontFromBufferMethod;
    this.freezeMethod = freezeMethod;
    this.abortMethod = abortMethod;
    this.createFromFamiliesMethod = createFromFamiliesMethod;
  }
  @Override
  public Typeface createFromFontInfo(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry family,
      Resources resources, int style) {
    if (!isReflectionAvailable()) {
      return super.createFromFontInfo(context, family, resources, style);
    }
    // If the family cannot be created, null is returned with no abort, since no family object
    // exists.
    Object fontFamily = newFamily();
    if (fontFamily == null) {
      return null;
    }
    FontResourcesParserCompat.FontFileResourceEntry[] fonts = family.getEntries();
    for (FontResourcesParserCompat.FontFileResourceEntry font : fonts) {
      // Each entry's italic flag becomes style 1 or 0, and its variation settings are parsed into
      // axes. The first rejected font aborts the family, so this method never builds a typeface
      // from a partial set.
      if (!addFontWeightStyle(context, fontFamily, font.getFileName(), font.getTtcIndex(),
          font.getWeight(), font.isItalic() ? 1 : 0,
          FontVariationAxis.fromFontVariationSettings(font.getVariationSettings()))) {
        abortCreation(fontFamily);
        return null;
      }
    }
    // Freeze must succeed before createFromFamilies. On failure, null is returned without calling
    // abort.
    if (!freezeFamily(fontFamily)) {
      return null;
    }
    Typeface typeface = createFromFamilies(fontFamily);
    return typeface;
  }
  @Override
  public Typeface createFromFontResults(Context context, CancellationSignal signal,
      FontsContractCompat.FontInfo[] fonts, int style) {
    Typeface typeface = null;
    // An empty array returns null before any file is opened; a null array would throw a
    // NullPointerException here.
    if (fonts.length < 1) {
      return null;
    }
    if (!isReflectionAvailable()) {
      // findBestFont picks the closest font for the style, and its URI is opened through the
      // ContentResolver with the cancellation signal. try-with-resources closes the descriptor
      // after build returns.
      FontsContractCompat.FontInfo bestFont = findBestFont(fonts, style);
      ContentResolver resolver = context.getContentResolver();
      try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(bestFont.getUri(),
          mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tys~"), signal)) {
        // openFileDescriptor may return null, and IOExceptions, including a missing file, also
        // return null.
        if (pfd == null) {
          return null;
        }
        typeface = new Typeface.Builder(pfd.getFileDescriptor())
            .setWeight(bestFont.getWeight())
            .setItalic(bestFont.isItalic())
            .build();
      } catch (IOException e) {
        return null;
      }
      return typeface;
    }
    // Fonts are read into memory keyed by URI. A font with no buffer is skipped in the loop below
    // instead of failing the call.
    Map<Uri, ByteBuffer> buffers = TypefaceCompatUtil.readFontInfoIntoByteBuffer(context, fonts,
        signal);
    Object fontFamily = newFamily();
    if (fontFamily == null) {
      return null;
    }
    boolean atLeastOneFont = false;
    for (FontsContractCompat.FontInfo font : fonts) {
      ByteBuffer buffer = buffers.get(font.getUri());
      if (buffer == null) {
        continue;
      }
      if (!addFontFromBuffer(fontFamily, buffer, font.getTtcIndex(), font.getWeight(),
          font.isItalic() ? 1 : 0)) {
        abortCreation(fontFamily);
        return null;
      }
      atLeastOneFont = true;
    }
    // This covers the case where every buffer was missing, such as three fonts that all failed to
    // load. The empty family is aborted and null returned.
    if (!atLeastOneFont) {
      abortCreation(fontFamily);
      return null;
    }
    if (!freezeFamily(fontFamily)) {
      return null;
    }
    typeface = createFromFamilies(fontFamily);
    if (typeface == null) {
      return null;
    }
    // createFromFamilies passes -1 for both ints, and Typeface.create then applies the requested
    // style to the result.
    return Typeface.create(typeface, style);
  }
  @Override
  public Typeface createFromResource(Context context, Resources resources, int id,
      String path, int style) {
    if (!isReflectionAvailable()) {
      return super.createFromResource(context, resources, id, path, style);
    }
    Object fontFamily = newFamily();
    if (fontFamily == null) {
      return null;
    }
    // A single font is added from path with ttc index 0, weight and style -1, and no variation
    // axes.
    if (!addFontWeightStyle(context, fontFamily, path, 0, -1, -1, null)) {
      abortCreation(fontFamily);
      return null;
    }
    if (!freezeFamily(fontFamily)) {
      return null;
    }
    return createFromFamilies(fontFamily);
  }
  public Typeface createFromFamilies(Object fontFamily) {
    try {
      // The reflected factory expects an array of the family type, so a one-element array of
      // fontFamilyClass is built instead of an Object[].
      Object familyArray = Array.newInstance(fontFamilyClass, 1);
      Array.set(familyArray, 0, fontFamily);
      // This is a static call (null receiver) with -1 for both int parameters. Any reflective
      // failure returns null.
      return (Typeface) createFromFamiliesMethod.invoke(null, familyArray, -1, -1);
    } catch (IllegalAccessException | InvocationTargetException e) {
      return null;
    }
  }
  public final boolean addFontWeightStyle(Context context, Object fontFamily, String font,
                                     int ttcIndex, int weight, int style, FontVariationAxis[] axis) {
    try {
      // The arguments follow the signature from findAddFontMethod: assets, path, 0, false,
      // ttcIndex, weight, style, axes. An exception thrown inside the call returns false, just
      // like a rejected font.
      return (Boolean) addFontMethod.invoke(fontFamily, context.getAssets(), font, 0, false,
          ttcIndex, weight, style, axis);
    } catch (IllegalAccessException | InvocationTargetException e) {
      return false;
    }
  }
  public final boolean addFontFromBuffer(Object fontFamily, ByteBuffer buffer, int ttcIndex,
                                    int weight, int style) {
    try {
      // The arguments match findAddFontFromBufferMethod's order: buffer, ttcIndex, null axes,
      // weight, style.
      return (Boolean) addFontFromBufferMethod.invoke(fontFamily, buffer, ttcIndex, null,
          weight, style);
    } catch (IllegalAccessException | InvocationTargetException e) {
      return false;
    }
  }
  public final boolean isReflectionAvailable() {
    // This logs on every call while reflection is unavailable, so each create call on the fallback
    // path writes one log entry.
    if (addFontMethod == null) {
      Logger.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fu\u007fr"),
          mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fux{"));
    }
    return addFontMethod != null;
  }
  public Method findCreateFromFamiliesMethod(Class<?> familyClass)
      throws NoSuchMethodException {
    // The Class of a one-element array is the array type needed to match the method's first
    // parameter.
    Class<?> familyArray = Array.newInstance(familyClass, 1).getClass();
    Method createFromFamiliesMethod = Typeface.class.getDeclaredMethod(
        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rqyz"), familyArray, int.class, int.class);
    // getDeclaredMethod can return a non-public method, and setAccessible lets invoke call it.
    createFromFamiliesMethod.setAccessible(true);
    return createFromFamiliesMethod;
  }
  public Method findAbortMethod(Class<?> familyClass) throws NoSuchMethodException {
    // getMethod finds only public methods, inherited ones included, so a non-public abort method
    // fails the whole lookup.
    return familyClass.getMethod(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fuxz"));
  }
  public Method findFreezeMethod(Class<?> familyClass) throws NoSuchMethodException {
    return familyClass.getMethod(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fux\u007f"));
  }
  public  Method findAddFontFromBufferMethod(Class<?> familyClass)
      throws NoSuchMethodException {
    return familyClass.getMethod(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fuxx"),
        ByteBuffer.class, int.class, FontVariationAxis[].class, int.class, int.class);
  }
  public  Method findAddFontMethod(Class<?> familyClass) throws NoSuchMethodException {
    return familyClass.getMethod(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fuxy"),
        AssetManager.class, String.class, int.class, boolean.class, int.class, int.class,
        int.class, FontVariationAxis[].class);
  }
  public  Constructor<?> findFamilyConstructor(Class<?> familyClass)
      throws NoSuchMethodException {
    // Only a public no-argument constructor is accepted, and newFamily relies on it.
    return familyClass.getConstructor();
  }
  public Class<?> findFontFamilyClass() throws ClassNotFoundException {
    return Class.forName(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rqxr"));
  }

  // These methods handle reflective access of a framework API
  private Object newFamily() {
    try {
      // A failed instantiation returns null, so callers stop before adding any fonts.
      return familyConstructor.newInstance();
    } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
      return null;
    }
  }

  public final void abortCreation(Object fontFamily) {
    try {
      // Failures are ignored here because every caller returns null right after aborting.
      abortMethod.invoke(fontFamily);
    } catch (IllegalAccessException | InvocationTargetException e) {
      return;
    }
  }

  public final boolean freezeFamily(Object fontFamily) {
    try {
      // A false result and a failed invoke both mean the family cannot be turned into a typeface.
      return (Boolean) freezeMethod.invoke(fontFamily);
    } catch (IllegalAccessException | InvocationTargetException e) {
      return false;
    }
  }
}
