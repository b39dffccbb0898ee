# Does the host application's part for these plug-ins: imports each plug-in module, creates its
# Activator, starts it, then stops it, as the host does when it starts and shuts down.
import plugin_1
import plugin_2

for module in (plugin_1, plugin_2):
    activator = module.Activator()
    activator.start()
    activator.stop()
    print module.__name__, "started:", module.started, "stopped:", module.stopped
