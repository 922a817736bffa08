package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView the user drags with one finger and pinch-zooms with two. Each touch edits matrix,
 * then matrixTuning caps the scale at 2 and keeps the image against the view edges or centred.
 */
public class ImgViewTouch extends ImageView {

	private final static String TAG = "ImgViewChild";
	private final static boolean D = false;

    //현재 상태값이 뭣인지 알아보기 위해서 이러한 상태값들을 만들었다.
	private final static int NONE = 0;
	private final static int DRAG = 1;
	private final static int ZOOM = 2;
	private final static int WIDTH = 0;
	private final static int HEIGHT = 1;
	private int mode = NONE;
	
	// 이미지의 시작점을 계속적으로 기억해놓는다.
	private PointF start = new PointF();
	
	// 두가지의 핑거잘로 줌인 줌아웃 할때 두손가락사이의 중점을 기억할수 있도록 하는 PointF.
	private PointF mid = new PointF();
	
	// 두개의손가락사이의 거리를 기억하기 위한 값
	private float oldDist = 1f;
	
	// 현재 이미지의 행렬값이 여기에 들어가있다.
	private Matrix matrix = new Matrix();
	
	// 값을 저장함으로써 움직이거나 줌할때 새로운 메트릭스를 만들수있도록 하기위해 만든것
	private Matrix savedMatrix;	
	/**
	 * Holds the last matrix accepted by matrixTuning. It is shown after each touch and restored
	 * when a zoom passes scale 2.
	 */
	private Matrix savedMatrix2;
	
	
	//이미지가 초기화되었는지 아닌지 체크
	private boolean isInit = false;
	
	private Drawable drawable;
	
	// 생성자 3개가 있는데 3가지 생성자 위주로 만들어져서 생성자의 디폴트 값을 세팅해줬다.
	public ImgViewTouch(Context context) {
		this(context, null);
	}
	
	public ImgViewTouch(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	// 세번째 생성자를 이용해요.
	public ImgViewTouch(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		
	    this.setScaleType( ScaleType.MATRIX ); // 매우 중요하다. matrix 값을 사용하기 위해선 이값으로 세팅해줘야 한다.
	    
	    // 초기에 이미지의 위치값을 확인하기 위해서 경우에 따라서 matrix를 세팅해줘야 한다.
		matrix = new Matrix();
		
		// 변경후의 값들을 저장하는 용도에 사용한다.
	    savedMatrix = new Matrix();
	    savedMatrix2 = new Matrix();
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {	
		
		
		drawable = getDrawable();
		super.onLayout(changed, left, top, right, bottom);
		// Runs init once, after layout, because initImgPos needs the view's real width and height.
		if(!isInit) {
			init();
			isInit = true;
		}
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Leaving isInit false makes the next onLayout run init again, so an image set before
		// layout is repositioned with the real view size.
		isInit = false;
		init();
	}
	
	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		drawable = getDrawable();
		isInit = false;
		init();
	}	
	
	
	protected void init() {
		drawable = getDrawable();
		initImgPos(); // 이미지 기존의 배율을 저장하고 정가운데 위치하도록 하고나서 현재 이미지의 위치값을 매트릭스에 세팅해준다
		setImageMatrix(matrix); //여기서 matrix를 짚어넣어줌으로써. 이미지의 위치값을 설정한다.
	}
	
	public void initImgPos() {
		
		/*
		 * 이미지의 좌표상태를 초기 상태로 만들기 위해서 사용된다.
		 * 
		 * */
		float[] f = new float[9];
		matrix.getValues(f);
		
		int viewWidth = getWidth(); //이미지뷰의 폭
		int viewHeight = getHeight();
		// With no drawable, this returns before the matrix is touched.
		if(drawable == null) return;
		int drawableWidth = drawable.getIntrinsicWidth(); //이미지의 폭
		int drawableHeight = drawable.getIntrinsicHeight();
		float oriDrawableWidth = drawableWidth;
		float oriDrawableHeight = drawableHeight;
		float oriScaleX = f[ Matrix.MSCALE_X ];
		float oriScaleY = f[ Matrix.MSCALE_Y ];
			
		//이미지의 높이와 폭이 화면의 폭이나 높이보다 클경우. 이미지 원래의 배율을 구한다.
		if( drawableWidth > viewWidth || drawableHeight > viewHeight) {
			// max makes the image fill both axes, so the other axis overflows. A 1080x1920 view
			// with a 2160x1920 image gives max(0.5, 1.0) = 1.0 and an X translation of 540 - 1080
			// = -540. An image that fits keeps the matrix's current scale.
			f[ Matrix.MSCALE_X ] = f[ Matrix.MSCALE_Y ] = Math.max(viewWidth / oriDrawableWidth, viewHeight / oriDrawableHeight);
			
		}
			

		//이미지가 이동된 상태를 저장함.
		int scaledWidth = (int)(oriDrawableWidth * f[ Matrix.MSCALE_X ]);
		int scaledHeight = (int)(oriDrawableHeight * f[ Matrix.MSCALE_Y ]);
		
		f[ Matrix.MTRANS_X ] = 0;
		f[ Matrix.MTRANS_Y ] = 0;

		//화면의 폭과 이미지 x축의변화만큼의 자른것의 절반을 구하면 화면의 폭에서 이미지가 딱 정가운데 있도록 하기 위해서 필요한 X값을 구할수 있디.
		f[ Matrix.MTRANS_X ] =  viewWidth / 2.0f - scaledWidth / 2.0f;
		f[ Matrix.MTRANS_Y ] = viewHeight / 2.0f - scaledHeight / 2.0f;

		// Matrix에 있는 값들을 이미지 상태에 바로 적용하기 위해서 Matrix.setValues( float[] ) 함수를 사용함(float[]는 Matrix의 float[] 값임)
		matrix.setValues(f);
		setImageMatrix(matrix);
		
	}
	
	
	//이미지 이동, 확대, 축소 처리
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		//이터치는 멀티터치를 고려하는게 중요하다.
		
		switch(event.getAction() & MotionEvent.ACTION_MASK ) {
		// 즉 첫번째 손가락으로 터치시작했다는걸 의미.
		case MotionEvent.ACTION_DOWN:
			// Moves are applied to this snapshot using the total offset from start, not summed per
			// event.
			savedMatrix.set(matrix); //savedMatrix는 이동전의 기억영역에 있는애
			start.set(event.getX(), event.getY()); 
			mode = DRAG;
			break;
		
		//일단 하나의 손가락으로 해당위치를 터치한상태. 그리고 다른 손가락으로 터치했을때 두번째터치위치가 눌러질때 발생하는 이벤트. 이때 실행되는 코드는 savedMatrix에다가 계속값을 넣어준다.
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Fingers closer than 10 px don't start a zoom, which keeps oldDist away from zero as
			// the divisor below. The gesture stays in DRAG.
			if( oldDist > 10f ) {
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM; //줌 모드임을 의미하는 값을 설정한다.
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture. The remaining finger moves nothing until a new
			// ACTION_DOWN.
			mode = NONE;
			this.restore(matrix);
			break;
		case MotionEvent.ACTION_MOVE:
			//한손가락으로 사진을 이동시킬때.
			if( mode == DRAG ) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			//두손가락으로 터치하여 사진을 확대축소할때.
			} else if( mode == ZOOM ) {
			    float newDist = spacing(event);
			    if( newDist > 10f ) {
			    	matrix.set(savedMatrix);
			        // Scale is relative to the pinch start: fingers 100 px apart, then 150 px
			        // apart, give 1.5 applied to savedMatrix around mid.
			        float scale = newDist / oldDist;
			        matrix.postScale(scale, scale, mid.x, mid.y);
			    }
			}
			break;
		}

		// This tunes matrix in place on every event, so later moves start from the clamped state.
		matrixTuning(matrix); //이함수는 이미지의 x축과 y축을 이동시킬때 기존의 이미지를 넘어서는 영역값으로 설정하는것을 막기위한 메서드이다.
		// After matrixTuning, savedMatrix2 equals the tuned matrix. With no drawable, matrixTuning
		// returns early and the last accepted matrix stays shown.
		setImageMatrix(savedMatrix2);
		return true;
	}
	
	// x축과 y축을 기준으로 원점과 현재 터치 포인트간의 거리를 계산. 두손가락사이의 거리를 구하기 위해서 필요한 메서드
	private float spacing(MotionEvent event) {
		// This reads pointers 0 and 1, so two must be down. It is called only on
		// ACTION_POINTER_DOWN and in ZOOM mode, which ACTION_POINTER_UP ends.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float)Math.sqrt( x * x + y * y );
	}

	// 두손가락의 중심점을 구하는 메서드
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set( x / 2, y / 2);
	}

	//터치 이벤트마다 실행됨
	private void matrixTuning(Matrix m) {
		
		/*
		 * 현재 드로어블 디스플레이상태 태그로 지정,
		 * ## 드로어블 이동시 자유롭게 이동하되 이미지의 상하좌우는 디스플레이에 항상 보이게 한다.
		 * */
		
		float[] f = new float[9];
		m.getValues(f);
		
		float[] f2 = new float[9];
		savedMatrix2.getValues(f2);
		
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		
		Drawable drawable = getDrawable();
		if(drawable == null) return;
		
		int drawableWidth = drawable.getIntrinsicWidth();
		int drawableHeight = drawable.getIntrinsicHeight();
		
		int scaledWidth = (int) (drawableWidth * f[Matrix.MSCALE_X]);
		int scaledHeight = (int) (drawableHeight * f[Matrix.MSCALE_Y]);

		// 이미지 확대했을때 좌표를 잘 조정해야 이미지가 화면 밖으로 벗어나지 않도록 할수가 있다.
		// 이미지 오른쪽에 공백이 생기는 경우 오른쪽으로 끌어당긴다.
		if(f[ Matrix.MTRANS_X ] < (viewWidth - scaledWidth )) {
			// For an image narrower than the view, this clamp and the left-edge clamp below can't
			// both hold. The later one wins, and the centring at the end overrides both.
			f[ Matrix.MTRANS_X ] = viewWidth - scaledWidth;			
		}
		// 이미지 상하좌우 이동중에 아래쪽에 공백이 생기는 경우 아래쪽으로 끌어 당긴다.
		if(f[ Matrix.MTRANS_Y ] < (viewHeight - scaledHeight )) {
			f[ Matrix.MTRANS_Y ] = viewHeight - scaledHeight;
		}
		// 이미지 상하좌우 이동중에 왼쪽에 공백이 생기는 경우 왼쪽으로 끌어 당긴다.
		if( f[Matrix.MTRANS_X] > 0) {
			f[Matrix.MTRANS_X] = 0;
		}
		
		// 이미지 상하좌우 이동중에 위쪽에 공백이 생기는 경우 위쪽으로 끌어 당긴다.
		if( f[Matrix.MTRANS_Y] > 0) {
			f[Matrix.MTRANS_Y] = 0;
		}
		
		// 최대 배율을 넘으면 직전 상태로 되돌린다.
		if ( (f[Matrix.MSCALE_X] > 2) 
				|| (f[Matrix.MSCALE_Y] >2) ) {
			// Reverting scale and translation to the last accepted matrix stops zoom at 2.
			f[Matrix.MSCALE_X] = f2[Matrix.MSCALE_X];
			f[Matrix.MSCALE_Y] = f2[Matrix.MSCALE_Y];
			f[Matrix.MTRANS_X] = f2[Matrix.MTRANS_X];
			f[Matrix.MTRANS_Y] = f2[Matrix.MTRANS_Y];
		}
		
		// An image that fits the view at natural size can't be shrunk below 1:1.
		if (drawableWidth <= viewWidth && drawableHeight <= viewHeight) {
			if(f[Matrix.MSCALE_X] < 1 ) {
				f[Matrix.MSCALE_X] = 1;
			}
			if(f[Matrix.MSCALE_Y] < 1 ) {
				f[Matrix.MSCALE_Y] = 1;
			}				
		} else if(scaledWidth < viewWidth && scaledHeight < viewHeight){ 
			// 이미지가 한화면에 다 나오는 경우에는 가로 세로 방향으로 화면에 가득치도록 
			// 화면의 비율을 일치 시킨다.
			int square = drawableWidth < drawableHeight ? HEIGHT : WIDTH ;
			if(square == WIDTH ) {
				f[Matrix.MSCALE_Y] = f[Matrix.MSCALE_X] = viewWidth / (float)drawableWidth;
			}
			if(square == HEIGHT ) {
				f[Matrix.MSCALE_X] = f[Matrix.MSCALE_Y] = viewHeight / (float)drawableHeight;
			}
			
			
			scaledWidth = (int) (drawableWidth * f[Matrix.MSCALE_X]);
			scaledHeight = (int) (drawableHeight * f[Matrix.MSCALE_Y]);
			
			if(scaledWidth > viewWidth) {
				f[Matrix.MSCALE_X] = f[Matrix.MSCALE_Y] = viewWidth / (float)drawableWidth;
			}
			if(scaledHeight > viewHeight) {
				f[Matrix.MSCALE_X] = f[Matrix.MSCALE_Y] = viewHeight / (float)drawableHeight;
			}

		}
		
		
		
		
		// Sizes are recomputed because the scale may have changed above. Any axis still smaller
		// than the view is centred.
		scaledWidth = (int) (drawableWidth * f[Matrix.MSCALE_X]);
		scaledHeight = (int) (drawableHeight * f[Matrix.MSCALE_Y]);
		
		if(scaledWidth < viewWidth) {
			f[ Matrix.MTRANS_X ] =  viewWidth / 2.0f - scaledWidth / 2.0f;
		}
		if(scaledHeight < viewHeight) {
			f[ Matrix.MTRANS_Y ] = viewHeight / 2.0f - scaledHeight / 2.0f;
		}
		
		m.setValues(f);
		// This becomes the revert target for the next over-zoom.
		savedMatrix2.set(m);
		                                                                               
				
		
	}
	
	
	private void restore(Matrix m ){
		setImageMatrix(matrix);
	}
	
	
	/** Show an event in the LogCat view, for debugging */
	private void dumpEvent(MotionEvent event) {	
		
		// names covers masked action codes 0 to 9 only.
		String names[] = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
	                     "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
		StringBuilder sb = new StringBuilder();
		int action = event.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;
		sb.append("event ACTION_" ).append(names[actionCode]);
		if (actionCode == MotionEvent.ACTION_POINTER_DOWN
	        || actionCode == MotionEvent.ACTION_POINTER_UP) {
			sb.append("(pid " ).append(
	                action >> MotionEvent.ACTION_POINTER_ID_SHIFT);		
			sb.append(")");
		}
		
		sb.append("[" );
		for (int i = 0; i < event.getPointerCount(); i++) {
	      sb.append("#").append(i);
	      sb.append("(pid ").append(event.getPointerId(i));
	      sb.append(")=").append((int) event.getX(i));
	      sb.append(",").append((int) event.getY(i));
	      if (i + 1 < event.getPointerCount())
	        sb.append(";");
	    }
	    sb.append("]");
	    LogUtil.d(TAG, sb.toString());
	}
}
