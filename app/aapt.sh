#!/bin/sh
# Links src/main/res with the libraries' res (unpacked by libs/unpack.sh) into target/resources.ap_,
# keeping the ids that R.java gives, and writes the libraries' R classes to target/generated-sources/r.
set -e
cd "$(dirname "$0")"
T=target
RES="" PKGS=""
for d in ../libs/target/aar/*/; do
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # androidx.recyclerview.R is given in src/main/java
  [ -s "$d/R.txt" ] && [ "$p" != androidx.recyclerview ] && PKGS="$PKGS:$p"
done
link() {
  aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml "$@" -S ../src/main/res $RES -A ../src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk --custom-package com.example.pdfmodule --extra-packages "${PKGS#:}"
}
# 1: what the resources define; 2: pin each defined resource that a given R names to the id it gives there
# (not attr or anim: aapt1 always makes attr type 1, where the given R puts anim)
rm -rf $T/aapt; mkdir -p $T/aapt/sym $T/aapt/j $T/aapt/public/values
link -J $T/aapt/j --output-text-symbols $T/aapt/sym
awk 'FNR == 1 { file++ }
  file == 1 { have[$2 "/" $3] = 1; next }
  /static final class/ { type = $5 }
  /public static int [A-Za-z_0-9]+ *= *(0x)?[0-9a-f]+;/ {
    s = $0; sub(/.*public static int /, "", s); sub(/;.*/, "", s); gsub(/ /, "", s); split(s, kv, "=")
    id = kv[2]; if (id !~ /^0x/) id = sprintf("0x%08x", id)
    if (have[type "/" kv[1]] && type != "attr" && type != "anim" && type != "styleable") {
      if (type == "id") print "  <item type=\"id\" name=\"" kv[1] "\"/>"
      print "  <public type=\"" type "\" name=\"" kv[1] "\" id=\"" id "\"/>"
    }
  }' $T/aapt/sym/R.txt ../src/main/java/com/belnovik/hxcamera/R.java ../src/main/java/androidx/recyclerview/R.java \
  | { echo '<resources>'; cat; echo '</resources>'; } > $T/aapt/public/values/public.xml
# R names a dotted style with underscores: give public.xml the style's own name
for s in $(grep -rhoE '<style name="[^"]*\.[^"]*"' ../src/main/res | cut -d'"' -f2); do
  sed -i "s|type=\"style\" name=\"$(echo "$s" | tr . _)\"|type=\"style\" name=\"$s\"|" $T/aapt/public/values/public.xml
done
mkdir -p $T/generated-sources/r
link -S $T/aapt/public -F $T/resources.ap_ -J $T/generated-sources/r
