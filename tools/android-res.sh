#!/usr/bin/env bash
# Android resources for a Maven build, run by exec-maven-plugin in generate-sources, right after
# maven-dependency-plugin has copied every AAR dependency (transitive and test-scoped ones too)
# into target/aar/. Usage: android-res.sh <basedir> <build directory>
#  1. unpacks each AAR; its classes.jar and libs/*.jar go into target/classes, which is on both
#     javac's and surefire's class path;
#  2. runs Debian's aapt (v1) once over src/main/res plus every AAR's res/, linked against
#     framework-res.apk (API 29): writes R.java (non-final ids) for the app and, with the same ids,
#     for every library package that has resources, plus the resources APK Robolectric loads;
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where they are.
set -euo pipefail
base=$1 target=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "android-res.sh: needs Debian's aapt and $FRAMEWORK: apt-get install -y aapt android-framework-res" >&2
  exit 1
}
manifest=$base/src/main/AndroidManifest.xml
classes=$target/classes gen=$target/generated-sources/r x=$target/aar-exploded
cfg=$target/test-classes/com/android/tools
rm -rf "$gen" "$x"
mkdir -p "$classes" "$gen" "$x" "$cfg"

# unzip is ~10x faster than starting one `jar` JVM per archive; jar is there with every JDK.
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

res=(-S "$base/src/main/res") pkgs=()
for f in "$target"/aar/*.aar; do
  aar=$x/$(basename "$f" .aar)
  mkdir -p "$aar"
  unz "$f" "$aar"
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
    if [ -f "$jar" ]; then unz "$jar" "$classes"; fi
  done
  # support-compat is there for the classes arouter-api calls; its resources clash with androidx's.
  case $(basename "$f") in support-compat-*) continue ;; esac
  if [ -d "$aar"/res ]; then res+=(-S "$aar"/res); fi
  if [ -d "$aar"/res ] || [ -s "$aar"/R.txt ]; then pkgs+=("$(pkg "$aar"/AndroidManifest.xml)"); fi
done
rm -f "$classes"/META-INF/MANIFEST.MF

# AARs are built with aapt2, which accepts three spellings aapt v1 rejects; rewrite them to the
# aapt v1 equivalents: <id name=x/> is <item type="id" name=x/>; a format on an android: attribute
# inside <declare-styleable> only restates the framework's; "@id/x" refers to an id that a layout
# declares further down, so "@+id/x" names the same id.
find "$x" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
find "$x" -path '*/res/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

aapt package -f -m --auto-add-overlay --non-constant-id -M "$manifest" -I "$FRAMEWORK" \
  "${res[@]}" -J "$gen" -F "$target/resources.ap_"

# aapt v1 rejects the emoji assets' non-ASCII file names, so the assets are added to the APK here,
# by jar, which marks the names UTF-8 (Robolectric reads unmarked names as Latin-1; zip marks none).
if [ -d "$base/src/main/assets" ]; then
  (cd "$base/src/main" && LC_ALL=C.UTF-8 jar uMf "$target/resources.ap_" assets)
fi

# Each library package gets the app's R class under its own name: that is exactly what
# `aapt --extra-packages` writes (the files differ only in their package line), 8 s faster.
app=$(pkg "$manifest")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  if [ "$p" = "$app" ]; then continue; fi
  mkdir -p "$gen/${p//.//}"
  sed "s/^package $app;/package $p;/" "$gen/${app//.//}/R.java" > "$gen/${p//.//}/R.java"
done

# The keys Robolectric 4.18.1 reads (DefaultManifestFactory); plain paths are accepted.
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
EOF

# copy-dependencies only ever adds files: remove them so that the next build sees only its own.
rm -f "$target"/aar/*.aar
