#!/usr/bin/env bash
# Build step (Maven generate-sources): copies what compiles into one source root, then makes
# R (Debian's aapt) and BuildConfig there, and the resources APK that Robolectric loads.
# Usage: prepare.sh TARGET_DIR LOCAL_REPO KEY=VALUE... (each KEY becomes a String field of BuildConfig)
set -euo pipefail
cd "$(dirname "$0")/.."
target=$1 repo=$2; shift 2

# every AAR that pom.xml lists is unpacked to target/aar; its classes.jar and libs/*.jar go into
# target/classes, which is on the compile and test class paths of both compilers (test-scoped
# ones into target/test-classes)
sed -n 's|.*<groupId>\([^<]*\)</groupId><artifactId>\([^<]*\)</artifactId><version>\([^<]*\)</version><type>aar</type>\(<scope>test\)\{0,1\}.*|\1 \2 \3 \4|p' pom.xml |
while read -r g a v scope; do
  d=$target/aar/${g}_$a
  [ -d "$d" ] && continue
  classes=$target/classes
  [ -n "$scope" ] && classes=$target/test-classes
  mkdir -p "$d" "$classes"
  unzip -q -o "$repo/${g//.//}/$a/$v/$a-$v.aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
  done
done
src=$target/sources
rm -rf "$src"; mkdir -p "$src"

# src/main/java less the first-commit files that don't compile yet, and the stand-ins of stubs/
grep -v "^#" "${LEFT_OUT:-build/left-out.txt}" | sed '/^$/d' > "$target/left-out.patterns"
tar -C src/main/java -cf - --exclude-from="$target/left-out.patterns" . | tar -C "$src" -xf -
# the library stand-ins of stubs/ (stubs/server is the test-side server stand-in)
tar -C stubs -cf - --exclude=./server . | tar -C "$src" -xf -
first=$(git rev-list --max-parents=0 HEAD 2>/dev/null | tail -n 1 || true)
if [ -n "$first" ]; then
  git ls-tree -r --name-only "$first" src/main/java | sed 's|^src/main/java/||' | sort > "$target/first-commit.txt"
  n=$(cd "$src" && find . -type f | sed 's|^\./||' | sort | comm -12 - "$target/first-commit.txt" | wc -l)
  echo "compiled $n of $(wc -l < "$target/first-commit.txt") first-commit files"
fi

# resources: the app's first, then every AAR's, with an R class for each library package
res=(-S src/main/res)
pkgs=()
for d in "$target"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -A "$target/aar/com.jakewharton.threetenabp_threetenabp/assets" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$src" -F "$target/resources.ap_"

# Robolectric reads the resources APK and the manifest through this file on the test class path
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=telsanix.liner
PROPS

{
  echo "package telsanix.liner;"
  echo "public final class BuildConfig {"
  echo "  public static final boolean DEBUG = false;"
  echo "  public static final String APPLICATION_ID = \"telsanix.liner\";"
  echo "  public static final String FLAVOR = \"liner\";"
  for kv in "$@"; do echo "  public static final String ${kv%%=*} = \"${kv#*=}\";"; done
  echo "}"
} > "$src/telsanix/liner/BuildConfig.java"
