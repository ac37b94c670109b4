#!/bin/bash
# Stands in for the CentOS 7 Linux servers the program manages over SSH (JSch, password login).
# Runs Debian's OpenSSH server on 127.0.0.1 inside private mount/pid/uts/ipc namespaces, chrooted
# into an overlay of this machine's root: sessions run the jobs' commands for real, but whatever
# they install, edit or delete lands in the overlay's upper folder and is gone at stop.
# The scripts in bin/ (copied to /usr/local/bin inside) stand in for CentOS tools Debian lacks here.
#
#   host.sh start | stop          (as root)
#   HOST_SSH_PORT (2222), HOST_ROOT_PASSWORD (gusen123), HOST_STATE_DIR (/tmp/gusen-host)
set -u
HERE=$(cd "$(dirname "$0")" && pwd)
PORT=${HOST_SSH_PORT:-2222}
PASSWORD=${HOST_ROOT_PASSWORD:-gusen123}
S=${HOST_STATE_DIR:-/tmp/gusen-host}
PACKAGES="openssh-server rpm tar unzip wget net-tools procps sudo gcc make iputils-ping fontconfig xfonts-utils redis-server tcl8.6 nginx mariadb-server"

die() { echo "host.sh: $*" >&2; exit 1; }

# Installs the missing packages, keeping their services from starting on the machine itself.
packages() {
	local p missing=
	for p in $PACKAGES; do
		dpkg-query -W -f='${Status}' "$p" 2>/dev/null | grep -q 'ok installed' || missing="$missing $p"
	done
	[ -z "$missing" ] && return
	if [ ! -e /usr/sbin/policy-rc.d ]; then
		printf '#!/bin/sh\nexit 101\n' > /usr/sbin/policy-rc.d && chmod +x /usr/sbin/policy-rc.d
		trap 'rm -f /usr/sbin/policy-rc.d' EXIT
	fi
	apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq --no-install-recommends $missing \
		|| die "apt-get install$missing failed"
}

# is process $1 (named $2) alive, not a zombie
alive() {
	local comm state
	read -r _ comm state _ 2>/dev/null < /proc/$1/stat && [ "$comm" = "(${2:-$comm})" ] && [ "$state" != Z ]
}

# pid of the unshare process of a running stand-in
running() {
	local pid
	pid=$(cat "$S/pid" 2>/dev/null) && alive "$pid" unshare && echo "$pid"
}

listening() { timeout 2 bash -c "exec 3<>/dev/tcp/127.0.0.1/$PORT && head -c 4 <&3" 2>/dev/null | grep -q SSH-; }

start() {
	[ "$(id -u)" = 0 ] || die "must run as root"
	if [ -n "$(running)" ]; then echo "host stand-in already running on 127.0.0.1:$PORT"; return; fi
	stop >/dev/null
	packages
	(exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null && die "port $PORT is already in use"
	mkdir -p "$S"
	HOST_SSH_PORT=$PORT HOST_ROOT_PASSWORD=$PASSWORD HOST_STATE_DIR=$S \
		setsid unshare --mount --propagation private --pid --uts --ipc --kill-child \
		bash "$HERE/host.sh" inside </dev/null >"$S/host.log" 2>&1 &
	echo $! > "$S/pid"
	for _ in $(seq 100); do
		listening && { echo "host stand-in running: ssh root@127.0.0.1 -p $PORT"; return; }
		[ -n "$(running)" ] || break
		sleep 0.2
	done
	cat "$S/host.log" >&2
	stop >/dev/null
	die "sshd did not come up on 127.0.0.1:$PORT"
}

stop() {
	local pid child
	pid=$(running)
	if [ -n "$pid" ]; then
		# killing the namespace's first process ends every process started inside
		child=$(cat /proc/$pid/task/$pid/children 2>/dev/null)
		kill -KILL ${child:-$pid} 2>/dev/null
		for _ in $(seq 100); do alive ${child:-$pid} || break; sleep 0.1; done
	fi
	rm -rf "$S"
	echo "host stand-in stopped"
}

# First process of the namespaces: mounts the overlay root, starts sshd chrooted in it, reaps orphans.
inside() {
	[ $$ = 1 ] || die "inside runs only as the first process of the stand-in's namespaces"
	set -e
	local R=$S/root
	mkdir -p "$S/upper" "$S/work" "$S/tmp" "$R"
	chmod 1777 "$S/tmp"
	mount -t overlay overlay -o "lowerdir=/,upperdir=$S/upper,workdir=$S/work" "$R"
	mount -t proc proc "$R/proc"
	mount -o bind,ro "$R/proc/sys" "$R/proc/sys"
	mount -o bind,ro /sys "$R/sys"
	mount --rbind /dev "$R/dev"
	mount -t tmpfs tmpfs "$R/dev/shm"
	mount -t tmpfs -o mode=755 tmpfs "$R/run"
	mount --bind "$S/tmp" "$R/tmp"
	install -m 755 "$HERE"/bin/* "$R/usr/local/bin/"
	# as on a CentOS 7 server: SELinux's config file, no java until the setup pane's JDK job installs one, and
	# no redis unit (Debian's redis-server aliases one) until the Redis tab installs one
	[ -e "$R/etc/selinux/config" ] || { mkdir -p "$R/etc/selinux"; printf 'SELINUX=enforcing\nSELINUXTYPE=targeted\n' > "$R/etc/selinux/config"; }
	rm -f "$R/usr/bin/java" "$R/etc/systemd/system/redis.service"
	# nor Debian's nginx unit (the Nginx payload hands on to its nginx) until the Nginx tab installs one
	rm -f "$R/usr/lib/systemd/system/nginx.service" "$R/etc/systemd/system/multi-user.target.wants/nginx.service"
	# root's own shell setup of this machine (pyenv...) is not a server's and slows every command down
	cp "$R/etc/skel/.bashrc" "$R/root/.bashrc"
	echo "root:$PASSWORD" | chroot "$R" chpasswd
	chroot "$R" sh -c 'usermod -s /bin/bash root && ssh-keygen -A && mkdir -p /run/sshd'
	chroot "$R" /usr/sbin/sshd -D -e -p "$PORT" -o ListenAddress=127.0.0.1 \
		-o PermitRootLogin=yes -o PasswordAuthentication=yes &
	set +e
	wait $!
}

case "${1:-}" in
	start) start ;;
	stop) stop ;;
	inside) inside ;;
	*) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
