#!/bin/bash
# AAR classes to target/(test-)classes; aapt v1: R.java + $WORK/resources.ap_. Env: pom.xml
set -euo pipefail; export LC_ALL=C
command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] || { echo "apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$WORK"
compat() {  # rewrite aapt2-only forms that aapt v1 rejects
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*(/>|></id>)#<item type="id" name="\1"/>#g' \
    -e 's#<attr (format="[^"]*" )?name="(android:[^"]*)"( format="[^"]*")?#<attr name="\2"#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  find "$1" -name '*.xml' ! -path '*/values*/*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
  grep -rqs '<macro ' "$1" || return 0
  find "$1" -name '*.xml' -print0 | perl -e '
    my @f = do { local $/ = "\0"; map { chomp; $_ } <STDIN> }; my (%m, %t);
    for (@f) { open my $h, "<", $_ or die; $t{$_} = do { local $/; <$h> };
      $m{$1} = $2 while $t{$_} =~ /<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/gs }
    for my $f (@f) { my $x = $t{$f}; $x =~ s/[ \t]*<macro\s+name="[^"]+"\s*>.*?<\/macro>[ \t]*\n?//gs;
      for (1..5) { last unless $x =~ s/\@macro\/([\w.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge }
      next if $x eq $t{$f}; open my $h, ">", $f or die; print $h $x }'
}
unpack() {  # <dir of *.aar> <classes dir> [skip AARs also in this dir]
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue; [ -n "${3:-}" ] && [ -e "$3/${aar##*/}" ] && continue
    d=${aar%.aar}
    [ -d "$d" ] && [ "$d" -nt "$aar" ] || { rm -rf "$d"; unzip -q "$aar" -d "$d"; compat "$d/res"; }
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  done
  rm -rf "$2/module-info.class" "$2/META-INF/versions" "$2/META-INF/MANIFEST.MF"  # keep *.kotlin_module
}
unpack "$AARS/main" "$CLASSES"; unpack "$AARS/test" "$TEST_CLASSES" "$AARS/main"

M=$WORK/AndroidManifest.xml  # package and uses-sdk added if missing, ${applicationId} filled in
perl -0777 -pe 'my ($p, $n, $t) = @ENV{qw(ANDROID_PACKAGE MIN_SDK TARGET_SDK)}; s/\$\{applicationId\}/$p/g;
  s/<manifest\b/<manifest package="$p"/ unless /<manifest\b[^>]*\bpackage="/;
  s/(<manifest\b[^>]*>)/$1\n<uses-sdk android:minSdkVersion="$n" android:targetSdkVersion="$t"\/>/ unless /<uses-sdk\b/' \
  "$SRC/AndroidManifest.xml" > "$M"
rm -rf "$WORK/res" "$WORK/assets"; mkdir -p "$WORK/assets"; cp -r "$SRC/res" "$WORK/res"; compat "$WORK/res"
res=("$WORK/res"); pkgs=(${EXTRA_PACKAGES:-})  # first -S wins: the app's, then the AARs'
for d in "$AARS"/main/*/; do
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2) || continue
  [ "$p" != "$ANDROID_PACKAGE" ] && pkgs+=("$p")
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=("${d}res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$WORK/assets/"
done
[ -d "$SRC/assets" ] && cp -r "$SRC/assets/." "$WORK/assets/"

# framework resources newer than framework-res.apk (API 29): stub apk, public ids from android-all
fw=(-I "$FRAMEWORK_RES"); S=$WORK/stub; rm -rf "$S"; mkdir -p "$S/res/values"
aapt dump resources "$FRAMEWORK_RES" 2>/dev/null | sed -nE 's#.*spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+):.*#\1#p' | sort -u > "$S/have"
{ grep -rhoE 'android:[A-Za-z0-9_]+' "${res[@]}" "$M" | sed 's#^android:#attr/#'
  grep -rhoE '[?@]android:[a-z]+/[A-Za-z0-9_]+' "${res[@]}" "$M" | cut -c10-; } | sort -u | comm -23 - "$S/have" > "$S/missing"
if [ -s "$S/missing" ]; then
  javap -cp "$ANDROID_ALL_JAR" -constants 'android.R$'{attr,color,dimen,string,integer,bool,drawable} | awk '
    /^public final class/ { t = $4; sub(/.*\$/, "", t); sub(/[^a-z].*/, "", t) }
    / static final int [A-Za-z0-9_]+ = -?[0-9]+;/ { v = $7; sub(/;/, "", v); print t "/" $5, v }' | sort > "$S/newer"
  { echo '<resources>'
    join "$S/missing" "$S/newer" | while read -r r id; do t=${r%%/*}; n=${r#*/}
      case $t in attr) echo "<attr name=\"$n\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>" ;;
        color|drawable) echo "<$t name=\"$n\">#0000</$t>" ;; dimen) echo "<dimen name=\"$n\">0dp</dimen>" ;;
        bool) echo "<bool name=\"$n\">false</bool>" ;; *) echo "<$t name=\"$n\">0</$t>" ;; esac
      printf '<public type="%s" name="%s" id="0x%08x"/>\n' "$t" "$n" "$id"; done
    echo '</resources>'; } > "$S/res/values/stub.xml"
  if grep -q '<public ' "$S/res/values/stub.xml"; then
    echo '<manifest package="android"/>' > "$S/AndroidManifest.xml"
    aapt package -f -x -M "$S/AndroidManifest.xml" -S "$S/res" -F "$S/stub.apk"; fw+=(-I "$S/stub.apk")
    echo "android-res.sh: stubbed $(grep -c '<public ' "$S/res/values/stub.xml") newer framework resources"
  fi
fi
rm -rf "$GEN"; mkdir -p "$GEN"
x=(); [ ${#pkgs[@]} -gt 0 ] && x=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)")
sargs=(); for d in "${res[@]}"; do sargs+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$M" "${sargs[@]}" -A "$WORK/assets" "${fw[@]}" \
  -J "$GEN" "${x[@]}" -F "$WORK/resources.ap_" 2>&1 | { grep -vE '^ResourceType W|^warning: Package not found for resource #01' || true; }
echo "android-res.sh: R for $ANDROID_PACKAGE + ${#pkgs[@]} AAR packages, ${#res[@]} res dirs"
