#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project's basedir.
# Input : target/aar-files/<scope>/*.aar  (maven-dependency-plugin copy-dependencies)
# Output: AAR classes unpacked into target/classes (test-scope AARs into target/test-classes),
#         R.java for every package but the app's own (src/main/java/com/miberen/pro/R.java stays,
#         res/values/public.xml keeps its ids) -> target/generated-sources/aapt,
#         resource apk (binary manifest + resources.arsc + res/ + assets/) -> target/resources.ap_
set -euo pipefail
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/aar" "$T/generated-sources/aapt"
mkdir -p "$T/aar" "$T/generated-sources/aapt" "$T/classes" "$T/test-classes"
res=() pkgs=(com.quatatix.vivatb com.kwad.sdk)
[ -d stubs/res ] && res+=(-S stubs/res)
for scope_dir in "$T"/aar-files/*/; do
  case $(basename "$scope_dir") in test) dest=$T/test-classes ;; *) dest=$T/classes ;; esac
  for f in "$scope_dir"*.aar; do
    d=$T/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest"
    [ "$dest" = "$T/classes" ] && [ -d "$d/res" ] || continue
    # aapt v1 cannot read three aapt2-isms found in AAR resources
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name=#<item type="id" name=#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FW" \
  -S src/main/res "${res[@]}" \
  -A src/main/assets \
  --extra-packages "$extra" \
  -J "$T/generated-sources/aapt" \
  -F "$T/resources.ap_"
rm -f "$T/generated-sources/aapt/com/miberen/pro/R.java"
