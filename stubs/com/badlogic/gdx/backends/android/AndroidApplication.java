/*
 * Stand-in for libGDX's Android backend (AndroidApplication). The real backend renders on a GL
 * thread that cannot run under Robolectric. This Activity takes Gdx.files, audio and input from
 * libGDX's headless backend, sizes the graphics to the display, gives a GL20 that draws nothing,
 * runs the listener's lifecycle and a frame about every 16 ms on the main looper (postRunnable's
 * queue first), and hands the view's touches to Gdx.input's processor.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessApplicationLogger;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class AndroidApplication extends Activity implements Application {
	private static final long FRAME_MS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Array<Runnable> runnables = new Array<Runnable>();
	private final Array<LifecycleListener> lifecycleListeners = new Array<LifecycleListener>();
	private ApplicationListener listener;
	private ApplicationLogger logger = new HeadlessApplicationLogger();
	private int logLevel = LOG_INFO;
	private DisplayGraphics graphics;
	private Net net;
	private boolean created = false;
	private boolean running = false;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!running)
				return;
			long now = SystemClock.uptimeMillis();
			graphics.delta = created ? (now - lastFrame) / 1000f : 0;
			lastFrame = now;
			if (!created) {
				listener.create();
				listener.resize(graphics.getWidth(), graphics.getHeight());
				created = true;
			}
			Runnable[] queued;
			synchronized (runnables) {
				queued = runnables.toArray(Runnable.class);
				runnables.clear();
			}
			for (Runnable runnable : queued)
				runnable.run();
			listener.render();
			handler.postDelayed(this, FRAME_MS);
		}
	};

	/**
	 * libGDX returns a GL surface view and applies the configuration it is given. This stub
	 * returns a plain View and ignores config.
	 */
	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		GdxNativesLoader.load();
		this.listener = listener;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		graphics = new DisplayGraphics(metrics.widthPixels, metrics.heightPixels, metrics.density);
		final ProcessorInput input = new ProcessorInput();
		net = new HeadlessNet(new HeadlessApplicationConfiguration());
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.gl = Gdx.gl20 = graphics.getGL20();
		Gdx.audio = new MockAudio();
		Gdx.files = new HeadlessFiles();
		Gdx.input = input;
		Gdx.net = net;

		View view = new View(this);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputProcessor processor = input.getInputProcessor();
				if (processor == null)
					return false;
				int x = (int) event.getX(), y = (int) event.getY(), pointer = event.getPointerId(event.getActionIndex());
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					processor.touchDown(x, y, pointer, Input.Buttons.LEFT);
					break;
				case MotionEvent.ACTION_MOVE:
					processor.touchDragged(x, y, pointer);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_CANCEL:
					processor.touchUp(x, y, pointer, Input.Buttons.LEFT);
					break;
				}
				return true;
			}
		});
		return view;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (listener == null || running)
			return;
		if (created) {
			listener.resume();
			for (LifecycleListener lifecycle : lifecycleListeners)
				lifecycle.resume();
		}
		running = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		running = false;
		handler.removeCallbacks(frame);
		if (created) {
			for (LifecycleListener lifecycle : lifecycleListeners)
				lifecycle.pause();
			listener.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (created) {
			for (LifecycleListener lifecycle : lifecycleListeners)
				lifecycle.dispose();
			listener.dispose();
			created = false;
		}
		super.onDestroy();
	}

	@Override
	public ApplicationListener getApplicationListener() {
		return listener;
	}

	@Override
	public com.badlogic.gdx.Graphics getGraphics() {
		return Gdx.graphics;
	}

	@Override
	public com.badlogic.gdx.Audio getAudio() {
		return Gdx.audio;
	}

	@Override
	public Input getInput() {
		return Gdx.input;
	}

	@Override
	public com.badlogic.gdx.Files getFiles() {
		return Gdx.files;
	}

	@Override
	public Net getNet() {
		return net;
	}

	@Override
	public void log(String tag, String message) {
		if (logLevel >= LOG_INFO)
			logger.log(tag, message);
	}

	@Override
	public void log(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_INFO)
			logger.log(tag, message, exception);
	}

	@Override
	public void error(String tag, String message) {
		if (logLevel >= LOG_ERROR)
			logger.error(tag, message);
	}

	@Override
	public void error(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_ERROR)
			logger.error(tag, message, exception);
	}

	@Override
	public void debug(String tag, String message) {
		if (logLevel >= LOG_DEBUG)
			logger.debug(tag, message);
	}

	@Override
	public void debug(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_DEBUG)
			logger.debug(tag, message, exception);
	}

	@Override
	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	@Override
	public int getLogLevel() {
		return logLevel;
	}

	@Override
	public void setApplicationLogger(ApplicationLogger logger) {
		this.logger = logger;
	}

	@Override
	public ApplicationLogger getApplicationLogger() {
		return logger;
	}

	@Override
	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	@Override
	public int getVersion() {
		return Build.VERSION.SDK_INT;
	}

	@Override
	public long getJavaHeap() {
		return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	}

	@Override
	public long getNativeHeap() {
		return Debug.getNativeHeapAllocatedSize();
	}

	@Override
	public Preferences getPreferences(String name) {
		// libGDX returns Preferences backed by the activity's SharedPreferences, while this stub
		// throws UnsupportedOperationException.
		throw new UnsupportedOperationException("this stand-in has no libGDX preferences");
	}

	@Override
	public Clipboard getClipboard() {
		// libGDX returns an Android clipboard, while this stub throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException("this stand-in has no clipboard");
	}

	@Override
	public void postRunnable(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	@Override
	public void exit() {
		// libGDX posts finish() to its handler, while this stub calls it directly on the calling
		// thread.
		finish();
	}

	@Override
	public void addLifecycleListener(LifecycleListener lifecycleListener) {
		lifecycleListeners.add(lifecycleListener);
	}

	@Override
	public void removeLifecycleListener(LifecycleListener lifecycleListener) {
		lifecycleListeners.removeValue(lifecycleListener, true);
	}

	/** Headless graphics sized to the display, with the frame's delta and a GL20 that draws nothing. */
	private static class DisplayGraphics extends MockGraphics {
		private final int width, height;
		private final float density;
		private final GL20 gl = glThatDrawsNothing();
		float delta;

		DisplayGraphics(int width, int height, float density) {
			this.width = width;
			this.height = height;
			this.density = density;
		}

		@Override
		public int getWidth() {
			return width;
		}

		@Override
		public int getHeight() {
			return height;
		}

		@Override
		public int getBackBufferWidth() {
			return width;
		}

		@Override
		public int getBackBufferHeight() {
			return height;
		}

		@Override
		public float getDensity() {
			return density;
		}

		@Override
		public float getDeltaTime() {
			return delta;
		}

		@Override
		public GL20 getGL20() {
			return gl;
		}
	}

	/** Headless input that keeps the processor it is given. */
	private static class ProcessorInput extends MockInput {
		private InputProcessor processor;

		@Override
		public void setInputProcessor(InputProcessor processor) {
			this.processor = processor;
		}

		@Override
		public InputProcessor getInputProcessor() {
			return processor;
		}
	}

	/**
	 * A GL20 that draws nothing: names from glGen and glCreate calls, shaders that compile and
	 * link, complete frame buffers, empty logs and zero for every other query.
	 */
	private static GL20 glThatDrawsNothing() {
		final int[] lastId = { 0 };
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					Class<?> type = method.getReturnType();
					boolean names = name.startsWith("glGen") || name.startsWith("glCreate");
					if (args != null && args.length >= 2 && args[args.length - 1] instanceof IntBuffer) {
						IntBuffer out = (IntBuffer) args[args.length - 1];
						if (names) {
							for (int i = 0; i < (Integer) args[0]; i++)
								out.put(out.position() + i, ++lastId[0]);
						} else if (name.startsWith("glGet")) {
							Object query = args[args.length - 2];
							boolean status = query.equals(GL20.GL_COMPILE_STATUS) || query.equals(GL20.GL_LINK_STATUS);
							out.put(out.position(), status ? 1 : 0);
						}
					}
					if (type == int.class) {
						if (names)
							return ++lastId[0];
						return name.equals("glCheckFramebufferStatus") ? GL20.GL_FRAMEBUFFER_COMPLETE : 0;
					}
					if (type == String.class)
						return "";
					if (type == boolean.class)
						return false;
					if (type == float.class)
						return 0f;
					return null;
				});
	}
}
