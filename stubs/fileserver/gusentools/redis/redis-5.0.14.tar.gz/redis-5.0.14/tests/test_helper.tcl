# Stands in for the Redis test suite (file-server stand-in stubs/fileserver): starts the redis-server just
# built on a spare port, checks its answers to PING, SET and GET, stops it and prints Redis's closing line.
set port 21111
set pid [exec src/redis-server --port $port --bind 127.0.0.1 --save {} --appendonly no > /dev/null &]
for {set i 0} {$i < 50 && [catch {socket 127.0.0.1 $port} fd]} {incr i} {
    after 100
}
if {$i == 50} {
    exec kill $pid
    puts "\[err\]: redis-server did not start: $fd"
    exit 1
}
fconfigure $fd -translation crlf -buffering line
set failed 0
foreach {command expected} {PING +PONG {SET t v} +OK {GET t} $1} {
    puts $fd $command
    set reply [gets $fd]
    if {$reply eq $expected} {
        puts "\[ok\]: $command"
    } else {
        puts "\[err\]: $command: $reply"
        incr failed
    }
}
close $fd
exec kill $pid
if {$failed} {
    puts "\n\[err\]: $failed tests failed"
    exit 1
}
puts "\n\\o/ All tests passed without errors!\n"
