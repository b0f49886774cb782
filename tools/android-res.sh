#!/usr/bin/env bash
# Android resource step for a plain-Maven build (run by exec-maven-plugin in generate-sources).
#   android-res.sh <basedir> <build dir> <framework-res.apk> <android-all.jar>
# Input : <build>/aars/*.aar (copied there by maven-dependency-plugin:copy-dependencies)
# Output: <build>/classes/...                  classes.jar (+ libs/*.jar) of every AAR, unpacked
#         <build>/generated-sources/r/...       R.java for the app and for every AAR package
#         <build>/android/resources.ap_         aapt-packaged resources (resources.arsc + binary xml)
#         <build>/test-classes/com/android/tools/test_config.properties   (read by Robolectric)
#         <build>/tls/{backend.p12,truststore.p12,hosts}  self-signed cert for every *.example host the code
#                                               names and docs.google.com (the online document viewer), and a
#                                               hosts file pointing them at this machine
set -euo pipefail
export LC_ALL=C
BASE=$1
T=$2
FRAMEWORK=$3
ANDROID_ALL=$4

command -v aapt >/dev/null || { echo "android-res.sh: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK not found (apt-get install android-framework-res)" >&2; exit 1; }

MANIFEST=$BASE/src/main/AndroidManifest.xml
X=$T/aar-exploded
GEN=$T/generated-sources/r
OUT=$T/android
CLASSES=$T/classes
CFG=$T/test-classes/com/android/tools/test_config.properties
STAMP=$OUT/inputs.sha1

# ---- skip everything when no input changed (keeps repeated `mvn test` fast) ----
inputs_hash() {
  { ls -l --time-style=+%s "$T"/aars/ 2>/dev/null
    find "$BASE/src/main/res" "$MANIFEST" "$BASE/src/main/assets" "$0" -type f -printf '%p %s %T@\n' 2>/dev/null | sort
    echo "$FRAMEWORK $ANDROID_ALL"; } | sha1sum | cut -d' ' -f1
}
H=$(inputs_hash)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$H" ] && [ -f "$OUT/resources.ap_" ] && [ -d "$GEN" ] \
   && [ -f "$CFG" ] && [ -d "$CLASSES/androidx" ]; then
  exit 0
fi
rm -rf "$X" "$GEN" "$OUT"
mkdir -p "$X" "$GEN" "$OUT" "$CLASSES"

# ---- 1. unpack AARs: classes -> target/classes, res -> aapt overlays, package -> --extra-packages ----
res_args=(-S "$BASE/src/main/res")
pkgs=()
shopt -s nullglob
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$X/$name
  mkdir -p "$d"
  unzip -qq -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$CLASSES" -x 'META-INF/*' 'module-info.class' 2>/dev/null
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 does not know aapt2's <id name="x"/> shorthand
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
    res_args+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done

# ---- 2. framework attrs newer than Debian's framework-res.apk (API 29), e.g. android:lStar (API 31) ----
# aapt cannot read android-all's resources.arsc, so build a tiny extra "android" package (id 0x01) that
# declares every public attr of android-all's android.R$attr missing from framework-res.apk, with its real id.
EXTRA=$OUT/framework-extra
mkdir -p "$EXTRA/res/values"
aapt dump resources "$FRAMEWORK" 2>/dev/null \
  | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z_0-9]*\):.*/\1/p' | sort -u > "$EXTRA/old.txt"
javap -constants -cp "$ANDROID_ALL" 'android.R$attr' \
  | sed -n 's/.*public static final int \([A-Za-z_0-9]*\) = \([0-9]*\);/\1 \2/p' | sort > "$EXTRA/new.txt"
{ echo '<resources>'
  join -v1 "$EXTRA/new.txt" "$EXTRA/old.txt" | while read -r n id; do
    printf '  <attr name="%s"/>\n  <public type="attr" name="%s" id="0x%08x"/>\n' "$n" "$n" "$id"
  done
  echo '</resources>'; } > "$EXTRA/res/values/attrs.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$EXTRA/AndroidManifest.xml"
aapt package -f -x -M "$EXTRA/AndroidManifest.xml" -S "$EXTRA/res" -F "$OUT/framework-extra.apk"

# ---- 3. aapt: R.java for app + every library package, and the resource APK Robolectric loads ----
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
pkgs+=(com.jalronex.webrtc)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" -I "$OUT/framework-extra.apk" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$OUT/resources.ap_" 2>&1 | { grep -v -e 'is beyond type entryCount' -e 'entry count inconsistent' || true; }
[ "${PIPESTATUS[0]}" -eq 0 ] || exit 1

# ---- 4. Robolectric "build system API" config ----
mkdir -p "$(dirname "$CFG")"
cat > "$CFG" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.elnora.blissapp
EOF

# ---- 5. self-signed TLS material and hosts file for the backend stand-in (every *.example host, and
#         docs.google.com: the online document viewer the web views load, answered by backend.routes.ViewerRoutes) ----
TLS=$T/tls
HOSTS=$(grep -rhoE 'https?://[a-zA-Z0-9.-]*\.example' "$BASE/src/main/java" "$BASE/stubs" 2>/dev/null \
  | sed 's|.*://||' | sort -u | tr '\n' ' ')docs.google.com
HH=$(echo "$HOSTS" | sha1sum | cut -d' ' -f1)
if [ ! -f "$TLS/truststore.p12" ] || [ "$(cat "$TLS/hosts.sha1" 2>/dev/null)" != "$HH" ]; then
  rm -rf "$TLS"; mkdir -p "$TLS"
  san=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=backend.example -ext "SAN=${san%,}" \
    -keystore "$TLS/backend.p12" -storetype PKCS12 -storepass changeit -keypass changeit -noprompt >/dev/null 2>&1
  keytool -exportcert -alias backend -keystore "$TLS/backend.p12" -storepass changeit -file "$TLS/backend.cer" >/dev/null 2>&1
  keytool -importcert -alias backend -file "$TLS/backend.cer" -keystore "$TLS/truststore.p12" \
    -storetype PKCS12 -storepass changeit -noprompt >/dev/null 2>&1
  { echo "127.0.0.1 localhost $HOSTS"; echo "::1 localhost"; } > "$TLS/hosts"
  echo "$HH" > "$TLS/hosts.sha1"
fi

echo "$H" > "$STAMP"
